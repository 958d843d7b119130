package com.zallaTo.framework.util;

/**
 * 메일 수신자(주소와 이름). SendMail.sendEMail(..., List toList, ...) 의 목록 항목이다.
 */
public class SendMailBean {
	private String toEmail;
	private String toName;
	
	/**
	 * There are no setters, so an entry does not change once it is in a recipient list.
	 */
	public SendMailBean(String toEmail, String toName) {
		this.toEmail = toEmail;
		this.toName = toName;
	}
	
	public String getToEmail() {
		return toEmail;
	}
	public String getToName() {
		return toName;
	}
}
