package com.zallaTo.framework;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * A Jetty on 127.0.0.1 (context path /app) whose one page runs the code a test gives, with the
 * real request, response and session; the page's answer is the text it returns.
 */
public final class TestPages {

	public interface Page {
		String serve(HttpServletRequest request, HttpServletResponse response) throws Exception;
	}

	private static Server server;
	/**
	 * volatile because open() sets it on the test thread while the servlet reads it on a server
	 * thread.
	 */
	private static volatile Page page;

	public static class PageServlet extends HttpServlet {
		@Override
		protected void service(HttpServletRequest request, HttpServletResponse response) {
			try {
				// Serves whichever page open() set last. Calls to open() must not overlap, or one
				// test would run another's page.
				String answer = page.serve(request, response);
				// The charset must be set before getWriter() for the writer to encode in UTF-8.
				response.setContentType("text/plain;charset=UTF-8");
				response.getWriter().print(answer);
			} catch (Exception e) {
				// The exception goes to Jetty, which answers with an error status instead of the
				// page's text.
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Starts only once. No port is set on the connector, so Jetty picks a free one at start.
	 */
	private static synchronized URI start() throws Exception {
		if (server == null) {
			server = new Server();
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			server.addConnector(connector);
			// SESSIONS gives pages a working request.getSession().
			ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
			context.setContextPath("/app");
			context.addServlet(PageServlet.class, "/page");
			server.setHandler(context);
			server.start();
		}
		// The port is only known after start, so it is read from the running server.
		return URI.create("http://127.0.0.1:" + server.getURI().getPort() + "/app/page");
	}

	/** Opens the page with the browser; cookieHeader, when given, is sent as the Cookie header. */
	public static HttpResponse<String> open(HttpClient browser, Page servedPage, String cookieHeader) throws Exception {
		// Set before the request is sent, so the servlet sees this page.
		page = servedPage;
		HttpRequest.Builder request = HttpRequest.newBuilder(start());
		if (cookieHeader != null) {
			request.header("Cookie", cookieHeader);
		}
		return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}
}
