/*
 * Looks names up under java:comp/env/, opening a new InitialContext for each call and closing it
 * after the lookup returns or throws.
 */
package com.zallaTo.framework;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * 컨테이너의 naming context(java:comp/env)에서 자원을 찾는다.
 */
public class JNDILocator {

	private static final String ENV_CONTEXT = "java:comp/env/";

	public static Object lookup(String name) throws NamingException {
		Context context = new InitialContext();
		try {
			return context.lookup(ENV_CONTEXT + name);
		} finally {
			context.close();
		}
	}
}
