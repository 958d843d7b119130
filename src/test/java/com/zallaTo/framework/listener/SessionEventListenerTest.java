/*
 * Drives the contact-user example server over HTTP to check that a session's RBS_CONTACT_USER row
 * follows login, member change, logout and session end. The server starts once with port 0, and
 * each URL reads its actual port from the server URI. The DataSource is bound so the test can read
 * rows directly over JDBC. Each browser keeps its own cookies, and so one session, and the /login
 * page answers with the session id.
 */
package com.zallaTo.framework.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestDataSource;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import example.ContactUserExample;

public class SessionEventListenerTest {

	private static Server server;
	private static DataSource dataSource;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ContactUserExample.start(0);
		dataSource = TestDataSource.bind();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/** A browser of its own: its session cookie is kept between calls. */
	private static HttpClient browser() {
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	private static String get(HttpClient browser, String query) throws Exception {
		URI uri = URI.create("http://127.0.0.1:" + server.getURI().getPort() + "/login?" + query);
		return browser.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** The row of the session: whether it exists, and its member. */
	private static String[] row(String sessionId) throws Exception {
		try (Connection conn = dataSource.getConnection();
				PreparedStatement stmt = conn.prepareStatement("SELECT MEMBER_IDX FROM RBS_CONTACT_USER WHERE SESSION_ID = ?")) {
			stmt.setString(1, sessionId);
			ResultSet rs = stmt.executeQuery();
			// null means there is no row; an array holding null means a row whose MEMBER_IDX is
			// empty.
			return rs.next() ? new String[] {rs.getString(1)} : null;
		}
	}

	@Test
	public void rowFollowsTheSessionsMemberUntilTheSessionEnds() throws Exception {
		HttpClient browser = browser();
		String id = get(browser, "member=7");
		assertEquals("7", row(id)[0]);

		// The same id coming back shows the cookie kept the session, so the member change updates
		// the same row.
		assertEquals(id, get(browser, "member=9"));
		assertEquals("9", row(id)[0]);

		get(browser, "logout");
		// Logout keeps the row but clears its member.
		assertNull(row(id)[0]);

		get(browser, "end");
		// Ending the session deletes the row.
		assertNull(row(id));
	}

	@Test
	public void twoSessionsAreKeptApart() throws Exception {
		HttpClient first = browser();
		HttpClient second = browser();
		String firstId = get(first, "member=1");
		String secondId = get(second, "member=2");
		assertNotEquals(firstId, secondId);

		get(second, "end");
		// Ending the second session removes only its own row, and the first keeps member 1.
		assertEquals("1", row(firstId)[0]);
		assertNull(row(secondId));
		get(first, "end");
	}
}
