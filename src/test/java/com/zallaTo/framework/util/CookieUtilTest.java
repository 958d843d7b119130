/*
 * Checks CookieUtil against real HTTP round trips through TestPages: each page lambda runs on the
 * server and its returned string becomes the response body. Cookies set in one call reach the next
 * either through the shared cookie-keeping client or through a raw Cookie header passed to
 * TestPages.open. Covers charset-encoded values, Base64 values read through the session overload,
 * copying cookies into the session, and deletion.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertEquals;

import com.zallaTo.framework.TestPages;

import java.io.IOException;
import java.net.CookieManager;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.Test;

public class CookieUtilTest {

	/**
	 * The CookieManager keeps cookies between calls, so a cookie set by one open is sent with the
	 * next one.
	 */
	private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	/**
	 * Passes no Cookie header of its own, so only cookies the browser has stored are sent.
	 */
	private String open(TestPages.Page page) throws Exception {
		return TestPages.open(browser, page, null).body();
	}

	@Test
	public void setCookieIsReadBackDecoded() throws Exception {
		open((request, response) -> {
			// The value holds non-ASCII text and a space, so the charset-taking overload must
			// encode it for the header.
			CookieUtil.setCookie(response, "userName", "홍 길동", "UTF-8");
			return "";
		});
		assertEquals("홍 길동", open((request, response) -> CookieUtil.getCookie(request, "userName", "UTF-8")));
		// Without a charset, getCookie returns the stored URL-encoded text unchanged; a space
		// shows up as "+".
		assertEquals("%ED%99%8D+%EA%B8%B8%EB%8F%99", open((request, response) -> CookieUtil.getCookie(request, "userName")));
		// A missing cookie gives an empty string from this overload.
		assertEquals("", open((request, response) -> CookieUtil.getCookie(request, "none", "UTF-8")));
		// The session overload gives null for a missing cookie, which the page writes out as
		// "null".
		assertEquals("null", open((request, response) -> CookieUtil.getCookie(request, request.getSession(), "none", "UTF-8")));
	}

	@Test
	public void base64CookieIsDecoded() throws Exception {
		String value = Base64Encrypt.encode("kim@example.com");
		// The last argument is the raw Cookie header; for SUserId the session overload
		// Base64-decodes the value.
		HttpResponse<String> response = TestPages.open(HttpClient.newHttpClient(),
				(request, res) -> CookieUtil.getCookie(request, request.getSession(), "SUserId"), "SUserId=" + value);
		assertEquals("kim@example.com", response.body());
	}

	@Test
	public void malformedBase64CookieThrowsIOException() throws Exception {
		HttpResponse<String> response = TestPages.open(HttpClient.newHttpClient(), (request, res) -> {
			try {
				return CookieUtil.getCookie(request, request.getSession(), "SUserId");
			} catch (IOException e) {
				return "IOException";
			}
		}, "SUserId=a");
		assertEquals("IOException", response.body());
	}

	@Test
	public void cookiesAreCopiedIntoTheSession() throws Exception {
		HttpClient client = HttpClient.newHttpClient();
		// The name cookie is UTF-8 percent-encoded; other is never listed in the calls below.
		String header = "name=%EA%B9%80; other=x; level=3";
		assertEquals("true 김 null", TestPages.open(client, (request, response) -> {
			// The result is true even though level2 is absent; name is stored decoded and the
			// unlisted other stays out of the session.
			boolean set = CookieUtil.isSetSession(request, new String[] {"name", "level2"}, "UTF-8");
			return set + " " + request.getSession().getAttribute("name") + " " + request.getSession().getAttribute("other");
		}, header).body());
		// names at index 0 and 3 are stored as integers
		assertEquals("true 3 김", TestPages.open(client, (request, response) -> {
			// level sits at index 0 here, so it is stored as the Integer 3, while name at index 1
			// stays text.
			boolean set = CookieUtil.isSetSession(request, request.getSession(), new String[] {"level", "name"}, "UTF-8");
			Integer level = (Integer) request.getSession().getAttribute("level");
			return set + " " + level + " " + request.getSession().getAttribute("name");
		}, header).body());
		// a value there that is not a number is not copied
		assertEquals("false null", TestPages.open(HttpClient.newHttpClient(), (request, response) -> {
			// The only listed cookie cannot become a number, so nothing is copied and the result
			// is false.
			boolean set = CookieUtil.isSetSession(request, request.getSession(), new String[] {"level"}, "UTF-8");
			return set + " " + request.getSession().getAttribute("level");
		}, "level=x").body());
	}

	@Test
	public void deletedCookieIsGone() throws Exception {
		open((request, response) -> {
			CookieUtil.setCookie(response, "a", "1");
			CookieUtil.setCookie(response, "b", "2");
			return "";
		});
		assertEquals("true", open((request, response) -> String.valueOf(CookieUtil.isCookieSet("a", request))));
		open((request, response) -> {
			// Deleting a leaves b in place, as the next assertion shows.
			CookieUtil.deleteCookie(request, response, "a");
			return "";
		});
		assertEquals("false 2", open((request, response) -> CookieUtil.isCookieSet("a", request) + " " + CookieUtil.getCookieValue("b", request)));
		open((request, response) -> {
			// deleteAll removes every cookie the request carried, so b reads back as null
			// afterwards.
			CookieUtil.deleteAll(request, response);
			return "";
		});
		assertEquals("null", open((request, response) -> CookieUtil.getCookieValue("b", request)));
	}
}
