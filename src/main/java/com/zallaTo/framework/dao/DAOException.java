package com.zallaTo.framework.dao;

/**
 * DAO 처리중 발생한 예외를 감싼다.
 */
public class DAOException extends Exception {

	/**
	 * Throwable(Throwable) makes the message the cause's toString(), so the original exception
	 * should be passed.
	 */
	public DAOException(Throwable cause) {
		super(cause);
	}
}
