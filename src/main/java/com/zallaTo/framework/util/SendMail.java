/*
 * Sends HTML e-mail over SMTP with JavaMail. It offers variants for one address, an address array,
 * a list of DataForm rows (one message per row) and a list of SendMailBean entries (one message to
 * all). Each method builds a Session whose mail.smtp.host is the given server, or "localhost" when
 * blank. It sets a base64 transfer header, sender, subject charset and HTML body, then sends
 * through either the static Transport.send or a connected transport. Failures are printed to
 * stderr and returned as false; sendEMail3 also passes each body through makeContent and nl2br to
 * add a per-recipient tracking image.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.form.DataForm;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServletRequest;

/**
 * @FileName SendMail.java
 * @Description : 메일보내기 클래스
 */
public class SendMail {
	/**
	 * Every method here is static, so an instance carries no state.
	 */
	public SendMail() {
	
	}

	
	/**
	 * 메일보내기
	 * @param mailServer : 메일서버
	 * @param fromEmail : 보내는 사람 E-mail
	 * @param fromName : 보내는 사람 이름 (예:관리자)
	 * @param toEmail : 받는사람 E-mail
	 * @param toName : 받는사람 이름 (예:환경설정)
	 * @param title : 메일제목 (예:테스트메일입니다.)
	 * @param contents : 내용 (예:테스트메일입니다.....)
	 * @return boolean : 성공:true, 실패:false
	 * */
	public static boolean sendEMail(String mailServer, String fromEmail, String fromName, String toEmail, String toName, String title, String contents) {
		try {
			// A blank server becomes "localhost", and that exact string later selects the send
			// path at the branch below.
			if ( StringUtil.isNull(mailServer)) {
				mailServer = "localhost";
			}
			
			Properties props = new Properties();
			props.put("mail.smtp.host", mailServer);
			Session mailSession = Session.getInstance(props, null);
			MimeMessage mailMessage = new MimeMessage(mailSession);
			mailMessage.setHeader("Content-Transfer-Encoding", "base64");
			
			// A malformed sender address throws AddressException, a MessagingException, so the
			// first catch returns false before anything is sent.
			InternetAddress fromAddr = new InternetAddress(fromEmail);
			if (!StringUtil.isNull(fromName)) {
				// setPersonal can throw UnsupportedEncodingException, which only the generic catch
				// handles; it also returns false.
				fromAddr.setPersonal(fromName);
			}
			
			InternetAddress toAddr = new InternetAddress(toEmail);
			if (!StringUtil.isNull(toName)) {
				toAddr.setPersonal(toName);
			}
			
			mailMessage.setFrom(fromAddr);
			mailMessage.setRecipient(Message.RecipientType.TO, toAddr);
			// The subject is encoded in EUC-KR here, while the List-based overloads take the
			// charset from pageEncode.
			mailMessage.setSubject(title, "EUC-KR");
			mailMessage.setSentDate(new Date());
			
			Multipart mpart = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setContent(contents, "text/html;");
			mpart.addBodyPart(text);
			// The body the message carries is contents as one text/html part declared as EUC-KR.
			mailMessage.setContent(contents, "text/html;charset=EUC-KR");
			
			mailMessage.saveChanges();
			Transport transport = mailSession.getTransport("smtp");
			// For "localhost" the static Transport.send opens its own connection from the
			// session's mail.smtp.host. Any other server uses the transport obtained above,
			// connected explicitly.
			if ( mailServer.equals("localhost")){
				Transport.send(mailMessage, mailMessage.getAllRecipients());
			}else {
				// Connects to mailServer with blank user name and password; a refused connection
				// throws MessagingException and the method returns false.
				transport.connect(mailServer, "", "");      
				transport.sendMessage(mailMessage, mailMessage.getAllRecipients()); 
			}
			transport.close();
			return true;
		} catch (MessagingException ex) {
			// Only this overload prints the full stack trace; the others log just the message.
			ex.printStackTrace();
			System.err.println("mail send error : "+ex.getMessage());
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("error : "+e.getMessage());
			return false;
		}
	}
	
	
	
	/**
	 * Takes a list of DataForm rows and sends one separate message per row that has an "email"
	 * value. The subject and body use pageEncode as the charset with no default. Returns false for
	 * a null or empty list.
	 */
	public static boolean sendEMail2(String mailServer, String fromEmail, String fromName, List toList,  String title, String contents, String pageEncode) {
		try {
			// An empty or null list skips all setup and returns false from the else branch.
			if ( toList != null && toList.size() > 0)  {
				if ( StringUtil.isNull(mailServer)) {
					mailServer = "localhost";
				}
				
				Properties props = new Properties();
				props.put("mail.smtp.host", mailServer);
				Session mailSession = Session.getInstance(props, null);
				MimeMessage mailMessage = new MimeMessage(mailSession);
				mailMessage.setHeader("Content-Transfer-Encoding", "base64");
				
				InternetAddress fromAddr = new InternetAddress(fromEmail);
				if (!StringUtil.isNull(fromName)) {
					fromAddr.setPersonal(fromName);
				}
				
				mailMessage.setFrom(fromAddr);
				mailMessage.setSubject(title, pageEncode);
				mailMessage.setSentDate(new Date());
				
					//Multipart 타입으로 전송
				Multipart mpart = new MimeMultipart();
				MimeBodyPart text = new MimeBodyPart();
				text.setContent(contents, "text/html;charset="+pageEncode);
				
				mpart.addBodyPart(text);
				// The body is built once, before the loop, so every recipient gets identical
				// content.
				mailMessage.setContent(mpart);
				
				mailMessage.saveChanges();
				Transport transport = mailSession.getTransport("smtp");
				if ( mailServer.equals("localhost")){
					String email = "";
					String member_name = "";
					InternetAddress toAddr = null;
					DataForm dataForm = null;
					// The same MimeMessage is reused: each pass replaces the single TO recipient
					// and sends again. Three rows with e-mails therefore produce three messages,
					// each addressed to one person.
					for (int i =0,  toLen = toList.size(); i < toLen; i++ ) {
						// A list entry that is not a DataForm throws ClassCastException, caught by
						// the generic handler. Messages already sent to earlier rows stay sent,
						// yet the method returns false.
						dataForm = (DataForm)toList.get(i);
						// Rows without "email" are skipped silently; a row without "member_name"
						// gets a bare address with no display name.
						if (!dataForm.isNull("email")) {
							email = dataForm.getString("email");
							toAddr = new InternetAddress(email);
							if (!dataForm.isNull("member_name")) {
								member_name = dataForm.getString("member_name");
								toAddr.setPersonal(member_name);
							}
							mailMessage.setRecipient(Message.RecipientType.TO, toAddr);
							Transport.send(mailMessage, mailMessage.getAllRecipients());
						}
					}
				}else {
					transport.connect(mailServer, "", "");      
					String email = "";
					String member_name = "";
					InternetAddress toAddr = null;
					DataForm dataForm = null;
					for (int i =0,  toLen = toList.size(); i < toLen; i++ ) {
						dataForm = (DataForm)toList.get(i);
						if (!dataForm.isNull("email")) {
							email = dataForm.getString("email");
							toAddr = new InternetAddress(email);
							if (!dataForm.isNull("member_name")) {
								member_name = dataForm.getString("member_name");
								toAddr.setPersonal(member_name);
							}
							mailMessage.setRecipient(Message.RecipientType.TO, toAddr);
							// All rows share one connection, opened once before the loop and
							// closed after it.
							transport.sendMessage(mailMessage, mailMessage.getAllRecipients());
						}
					}
				}
				transport.close();
			}else {
				return false;
			}
			return true;
		} catch (MessagingException ex) {
			System.err.println("mail send error : "+ex.getMessage());
			return false;
		} catch (Exception e) {
			System.err.println("error : "+e.getMessage());
			return false;
		}
	}
	
	
	
	/**
	 * Works like sendEMail2, but it rebuilds the body for each list entry with makeContent, so
	 * each message carries its own tracking number. idx is the number before the first one.
	 */
	public static boolean sendEMail3(HttpServletRequest request, int idx, String mailServer, String fromEmail, String fromName, List toList,  String title, String contents, String pageEncode) {
		try {
			if ( toList != null && toList.size() > 0)  {
				if ( StringUtil.isNull(mailServer)) {
					mailServer = "localhost";
				}
				
				Properties props = new Properties();
				props.put("mail.smtp.host", mailServer);
				Session mailSession = Session.getInstance(props, null);
				MimeMessage mailMessage = new MimeMessage(mailSession);
				mailMessage.setHeader("Content-Transfer-Encoding", "base64");
				
				InternetAddress fromAddr = new InternetAddress(fromEmail);
				if (!StringUtil.isNull(fromName)) {
					fromAddr.setPersonal(fromName);
				}
				
				mailMessage.setFrom(fromAddr);
				mailMessage.setSubject(title, pageEncode);
				mailMessage.setSentDate(new Date());
				
				Transport transport = mailSession.getTransport("smtp");
				if ( mailServer.equals("localhost")){
					String email = "";
					String member_name = "";
					InternetAddress toAddr = null;
					DataForm dataForm = null;
					for (int i =0,  toLen = toList.size(); i < toLen; i++ ) {
						dataForm = (DataForm)toList.get(i);
						// idx rises before the "email" check, so rows without an address still use
						// up a number. Example: idx=10 with three rows gives seqs 11, 12 and 13,
						// even when row 12 is skipped.
						idx += 1;
						String recvContents = makeContent(request, idx, contents);
						//Multipart 타입으로 전송
						Multipart mpart = new MimeMultipart();
						MimeBodyPart text = new MimeBodyPart();
						text.setContent(recvContents, "text/html;charset="+pageEncode);
						mpart.addBodyPart(text);
						// The new multipart replaces the previous recipient's body on the shared
						// message. saveChanges then updates its headers before the recipient is
						// set and sent.
						mailMessage.setContent(mpart);
						mailMessage.saveChanges();
						if (!dataForm.isNull("email")) {
							email = dataForm.getString("email");
							toAddr = new InternetAddress(email);
							if (!dataForm.isNull("member_name")) {
								member_name = dataForm.getString("member_name");
								toAddr.setPersonal(member_name);
							}
							mailMessage.setRecipient(Message.RecipientType.TO, toAddr);
							Transport.send(mailMessage, mailMessage.getAllRecipients());
						}
					}
				}else {
					transport.connect(mailServer, "", "");      
					String email = "";
					String member_name = "";
					InternetAddress toAddr = null;
					DataForm dataForm = null;
					for (int i =0,  toLen = toList.size(); i < toLen; i++ ) {
						dataForm = (DataForm)toList.get(i);
						idx += 1;
						String recvContents = makeContent(request, idx, contents);
						//Multipart 타입으로 전송
						Multipart mpart = new MimeMultipart();
						MimeBodyPart text = new MimeBodyPart();
						text.setContent(recvContents, "text/html;charset="+pageEncode);
						mpart.addBodyPart(text);
						mailMessage.setContent(mpart);
						mailMessage.saveChanges();
						if (!dataForm.isNull("email")) {
							email = dataForm.getString("email");
							toAddr = new InternetAddress(email);
							if (!dataForm.isNull("member_name")) {
								member_name = dataForm.getString("member_name");
								toAddr.setPersonal(member_name);
							}
							mailMessage.setRecipient(Message.RecipientType.TO, toAddr);
							transport.sendMessage(mailMessage, mailMessage.getAllRecipients());
						}
					}
				}
				transport.close();
			}else {
				return false;
			}
			return true;
		} catch (MessagingException ex) {
			System.err.println("mail send error : "+ex.getMessage());
			return false;
		} catch (Exception e) {
			System.err.println("error : "+e.getMessage());
			return false;
		}
	}
	
	

	/**
	 * 메일보내기
	 * @param mailServer : 메일서버
	 * @param fromEmail : 보내는 사람 E-mail
	 * @param fromName : 보내는 사람 이름 (예:관리자)
	 * @param toEmail : 받는사람 E-mail 배열
	 * @param toName : 받는사람 이름 배열
	 * @param title : 메일제목 (예:테스트메일입니다.)
	 * @param contents : 내용 (예:테스트메일입니다.....)
	 * @return boolean : 성공:true, 실패:false
	 * */
	public static boolean sendEMail(String mailServer, String fromEmail, String fromName, String[] toEmail, String[] toName,  String title, String contents) {
		// Sends a single message with every address of toEmail in the TO header. A null toEmail,
		// or a non-null toName shorter than toEmail, throws an exception caught below, and the
		// method returns false.
		try {
			if ( StringUtil.isNull(mailServer)) {
				mailServer = "localhost";
			}
			
			Properties props = new Properties();
			props.put("mail.smtp.host", mailServer);
			Session mailSession = Session.getInstance(props, null);
			MimeMessage mailMessage = new MimeMessage(mailSession);
			mailMessage.setHeader("Content-Transfer-Encoding", "base64");
			
			InternetAddress fromAddr = new InternetAddress(fromEmail);
			if (!StringUtil.isNull(fromName)) {
				fromAddr.setPersonal(fromName);
			}
			
			InternetAddress[] toAddr = new InternetAddress[toEmail.length];
			for (int i = 0; i < toEmail.length; i++) {
				// toName is optional as a whole; a blank entry falls back to the bare address for
				// that index only.
				if (toName != null && !StringUtil.isNull(toName[i])) {
					// The two-argument constructor sets the display name and can throw
					// UnsupportedEncodingException, which is handled by the generic catch.
					toAddr[i] = new InternetAddress(toEmail[i], toName[i]);
				}else {
					toAddr[i] = new InternetAddress(toEmail[i]);
				}
			}
			
			mailMessage.setFrom(fromAddr);
			// All addresses go into one message, so recipients can see each other in TO.
			mailMessage.setRecipients(Message.RecipientType.TO, toAddr);
			mailMessage.setSubject(title, "EUC-KR");
			mailMessage.setSentDate(new Date());
			
			//Multipart 타입으로 전송
			Multipart mpart = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setContent(contents, "text/html;charset=EUC-KR");
			mpart.addBodyPart(text);
			mailMessage.setContent(mpart);
			
			//메일 전송
			mailMessage.saveChanges();
			Transport transport = mailSession.getTransport("smtp");
			if ( mailServer.equals("localhost")){
				Transport.send(mailMessage, mailMessage.getAllRecipients());
			}else {
				transport.connect(mailServer, "", "");      
				transport.sendMessage(mailMessage, mailMessage.getAllRecipients()); 
			}
			transport.close();
			return true;
		} catch (MessagingException ex) {
			System.err.println("mail send error : "+ex.getMessage());
			return false;
		} catch (Exception e) {
			System.err.println("error : "+e.getMessage());
			return false;
		}
	
	}
	
	/**
	 * Delegates with a null pageEncode, which makes the full overload fall back to EUC-KR.
	 */
	public static boolean sendEMail(String mailServer, String fromEmail, String fromName, List toList,  String title, String contents) {
		return sendEMail(mailServer, fromEmail, fromName, toList, title, contents, null);
	}	
	/**
	 * Sends one message to every SendMailBean in toList as a single TO list. Unlike the other
	 * variants, it checks the sender before doing any work.
	 */
	public static boolean sendEMail(String mailServer, String fromEmail, String fromName, List toList,  String title, String contents, String pageEncode) {
		
		// A blank sender or an empty or null list returns false at once without building a
		// session.
		if ( !StringUtil.isNull(fromEmail) && toList != null && toList.size() > 0)  {
			try {
				if ( StringUtil.isNull(mailServer)) {
					mailServer = "localhost";
				}
				
				Properties props = new Properties();
				props.put("mail.smtp.host", mailServer);
				Session mailSession = Session.getInstance(props, null);
				MimeMessage mailMessage = new MimeMessage(mailSession);
				mailMessage.setHeader("Content-Transfer-Encoding", "base64");
				
				InternetAddress fromAddr = new InternetAddress(fromEmail);
				if (!StringUtil.isNull(fromName)) {
					fromAddr.setPersonal(fromName);
				}
				
				// The array has one slot per list entry; a null entry leaves its slot null.
				InternetAddress[] toAddr = new InternetAddress[toList.size()];
				SendMailBean bean = null;
				for (int i = 0; i < toList.size(); i++) {
					bean = (SendMailBean) toList.get(i);
					if (bean != null) {
						if (StringUtil.isNull(bean.getToName())) {
							toAddr[i] = new InternetAddress(bean.getToEmail());
						}else {
							toAddr[i] = new InternetAddress(bean.getToEmail(), bean.getToName());
						}
					}
				}
				
				mailMessage.setFrom(fromAddr);
				mailMessage.setRecipients(Message.RecipientType.TO, toAddr);
				// A blank pageEncode means EUC-KR, used the same way for the subject and for the
				// body charset below.
				if (!StringUtil.isNull(pageEncode)) {
					mailMessage.setSubject(title, pageEncode);
				}else {
					mailMessage.setSubject(title, "EUC-KR");
				}
				mailMessage.setSentDate(new Date());
				
				//Multipart 타입으로 전송
				Multipart mpart = new MimeMultipart();
				MimeBodyPart text = new MimeBodyPart();
				if (!StringUtil.isNull(pageEncode)) {
					text.setContent(contents, "text/html;charset="+pageEncode);
				}else {
					text.setContent(contents, "text/html;charset=EUC-KR");
				}
				mpart.addBodyPart(text);
				mailMessage.setContent(mpart);
				
				//메일 전송
				mailMessage.saveChanges();
				Transport transport = mailSession.getTransport("smtp");
				if ( mailServer.equals("localhost")){
					Transport.send(mailMessage, mailMessage.getAllRecipients());
				}else {
					transport.connect(mailServer, "", "");      
					transport.sendMessage(mailMessage, mailMessage.getAllRecipients()); 
				}
				// The transport is closed on both paths; on the "localhost" path it was never
				// connected, since Transport.send manages its own connection.
				transport.close();
				return true;
			} catch (MessagingException ex) {
				// The exception's toString is logged as well, which adds its class name to the
				// message.
				System.err.println("mail send error : "+ex.getMessage() +" "+ex);
				return false;
			} catch (Exception e) {
				System.err.println("error : "+e.getMessage() +" "+e);
				return false;
			}
		}else {
			return false;
		} 
	}
	
	
	/**
	 * Returns content with line breaks turned into <BR> by nl2br, followed by a 1x1 image whose
	 * URL carries seq. The URL is built from the request's host, port and context path.
	 */
	public static String makeContent(HttpServletRequest request, int seq, String content) {
		String temp = "";
		String strFooter = "";
		// The scheme is always http, even when the request came in on port 443.
		String confirmUrl = "http://"+request.getServerName();
		int serverPort = request.getServerPort();
		if (serverPort != 80 && serverPort != 443) {
			confirmUrl += ":"+serverPort;
		}
		confirmUrl += request.getContextPath();
		
		temp = nl2br(content);
		// seq is appended as given, so each call produces a URL unique to that recipient's number.
		strFooter = "<IMG SRC=\""+confirmUrl+"/kor/main/mailConfirm.do?rbsIdx=1&seq="+seq+"\" height=1 width=1>";
		temp += strFooter;
		return temp;
	}
	
	/**
	 * Inserts "<BR>" before every CRLF pair and leaves the line breaks themselves in place. A null
	 * comment throws NullPointerException at the length call.
	 */
	public static String nl2br(String comment) {
		int length = comment.length();

		StringBuffer buffer = new StringBuffer();
		String comp = null;
 		
		for (int i = 0; i < length; i++) {
			comp = comment.substring(i, i+1);

			// On a CR the index moves past it. If the next character is LF, "<BR>\r" is written
			// and the LF is appended by the shared append below. Otherwise only the CR is written,
			// then the next character is appended as usual. A CR at the end is appended as it is.
			if ("\r".compareTo(comp) == 0 && i + 1 < length) {
				// The pre-increment moves i past the CR before substring reads the next character,
				// so the loop's own i++ then skips that character. Example: "a\r\nb" becomes
				// "a<BR>\r\nb", and "a\rb" stays "a\rb".
				comp = comment.substring(++i, i+1);
				if ("\n".compareTo(comp) == 0) {
					buffer.append("<BR>\r");
				} else {
					buffer.append("\r");
				}
			}
			buffer.append(comp);
		}
		return buffer.toString();
	}
}
