package com.zallaTo.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zallaTo.framework.TestPages;
import com.zallaTo.framework.form.DataForm;

import java.net.http.HttpClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Mail sent to GreenMail on 127.0.0.1:25, the code's default SMTP server and port. */
public class SendMailTest {

	private static final String FROM = "admin@zallato.test";

	private GreenMail greenMail;

	/**
	 * A new server per test means the received-message counts in each test cover only that test's
	 * sends; port 25 must be free for start to succeed.
	 */
	@Before
	public void startSmtp() {
		// the code connects to a named server with empty credentials: any are taken
		greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		greenMail.start();
	}

	@After
	public void stopSmtp() {
		greenMail.stop();
	}

	private static DataForm row(String email, String name) {
		DataForm form = new DataForm();
		form.setObject("email", email);
		form.setObject("member_name", name);
		return form;
	}

	/** The HTML part of a received message, and its content type. */
	private static String[] html(MimeMessage message) throws Exception {
		Object content = message.getContent();
		if (content instanceof Multipart) {
			// Only body part 0 is read, so these checks rely on the HTML being the first part of a
			// multipart message.
			javax.mail.BodyPart part = ((Multipart) content).getBodyPart(0);
			return new String[] {(String) part.getContent(), part.getContentType()};
		}
		return new String[] {(String) content, message.getContentType()};
	}

	private static String to(MimeMessage message) throws Exception {
		return Arrays.toString(message.getRecipients(Message.RecipientType.TO));
	}

	@Test
	public void sendsToOneRecipient() throws Exception {
		// With no encoding argument the HTML part is declared EUC-KR, which the charset assertion
		// below checks.
		assertTrue(SendMail.sendEMail(null, FROM, "관리자", "kim@zallato.test", "김철수", "안내 메일", "<b>본문</b>"));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("안내 메일", received[0].getSubject());
		assertEquals("관리자", ((InternetAddress) received[0].getFrom()[0]).getPersonal());
		assertEquals("김철수", ((InternetAddress) received[0].getRecipients(Message.RecipientType.TO)[0]).getPersonal());
		String[] body = html(received[0]);
		assertEquals("<b>본문</b>", body[0]);
		assertTrue(body[1].toUpperCase().contains("CHARSET=EUC-KR"));
	}

	@Test
	public void sendsOneMessageToArraysOfAddresses() throws Exception {
		// GreenMail keeps one copy per recipient, so one message to two addresses reads back as 2;
		// the empty name gives a bare address in the TO header.
		assertTrue(SendMail.sendEMail("localhost", FROM, null, new String[] {"a@zallato.test", "b@zallato.test"},
				new String[] {"A", ""}, "title", "<p>x</p>"));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(2, received.length);
		assertEquals("[A <a@zallato.test>, b@zallato.test]", to(received[0]));
		assertEquals("<p>x</p>", html(received[1])[0]);
	}

	@Test
	public void sendsToAListOfBeansInThePageEncoding() throws Exception {
		List beans = Arrays.asList(new SendMailBean("a@zallato.test", "에이"), new SendMailBean("b@zallato.test", null));
		assertTrue(SendMail.sendEMail("127.0.0.1", FROM, null, beans, "공지", "<p>내용</p>", "UTF-8"));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(2, received.length);
		assertEquals("공지", received[0].getSubject());
		String[] body = html(received[0]);
		assertEquals("<p>내용</p>", body[0]);
		assertTrue(body[1].toUpperCase().contains("CHARSET=UTF-8"));
		// A non-ASCII name is written as an RFC 2047 encoded word in the page encoding, while the
		// null name leaves the bare address.
		assertEquals("[=?UTF-8?B?7JeQ7J20?= <a@zallato.test>, b@zallato.test]", to(received[1]));

		// A blank sender or an empty list returns false and sends nothing, so the count stays at
		// 2.
		assertFalse(SendMail.sendEMail(null, " ", null, beans, "t", "c"));
		assertFalse(SendMail.sendEMail(null, FROM, null, Collections.emptyList(), "t", "c"));
		assertEquals(2, greenMail.getReceivedMessages().length);
	}

	@Test
	public void sendsOneCopyPerRowWithAnEmail() throws Exception {
		// sendEMail2 sends a separate message per row to that row's address only; the row with a
		// blank email is skipped, so three rows give 2 messages.
		List rows = new ArrayList(Arrays.asList(row("a@zallato.test", "A"), row(" ", "none"), row("b@zallato.test", null)));
		assertTrue(SendMail.sendEMail2(null, FROM, "admin", rows, "hello", "<i>hi</i>", "UTF-8"));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(2, received.length);
		assertEquals("[A <a@zallato.test>]", to(received[0]));
		assertEquals("[b@zallato.test]", to(received[1]));
		assertEquals("<i>hi</i>", html(received[1])[0]);
		// An empty list returns false.
		assertFalse(SendMail.sendEMail2(null, FROM, "admin", new ArrayList(), "hello", "hi", "UTF-8"));
	}

	@Test
	public void numbersEachCopyFromIdxWithTrackingImage() throws Exception {
		List rows = Arrays.asList(row("a@zallato.test", null), row("b@zallato.test", null));
		// TestPages runs the lambda inside a served request, and the response body returns that
		// server's port for building the expected URL.
		String port = TestPages.open(HttpClient.newHttpClient(), (request, response) -> {
			assertTrue(SendMail.sendEMail3(request, 10, null, FROM, null, rows, "news", "line1\r\nline2", "UTF-8"));
			return String.valueOf(request.getServerPort());
		}, null).body();
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(2, received.length);
		// Copies are numbered from idx: with idx 10 the first row gets seq=11 and the second
		// seq=12, and the image follows the body after CRLFs are marked.
		String image = "<IMG SRC=\"http://127.0.0.1:" + port + "/app/kor/main/mailConfirm.do?rbsIdx=1&seq=";
		assertEquals("line1<BR>\r\nline2" + image + "11\" height=1 width=1>", html(received[0])[0]);
		assertEquals("[b@zallato.test]", to(received[1]));
		assertTrue(html(received[1])[0].endsWith("seq=12\" height=1 width=1>"));
	}

	@Test
	public void nl2brMarksOnlyCrLf() {
		// Only a CR LF pair gets a <BR> in front; a lone LF or CR is left as it is.
		assertEquals("a<BR>\r\nb\nc\rd", SendMail.nl2br("a\r\nb\nc\rd"));
	}
}
