package example;

import com.zallaTo.framework.TestDataSource;
import com.zallaTo.framework.listener.SessionEventListener;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The host's part for SessionEventListener: an embedded Jetty on 127.0.0.1 with the MariaDB
 * DataSource in JNDI, the listener registered as web.xml would, and a stand-in login page.
 * Start MariaDB first (./mariadb.sh). Argument: the port (default 8080).
 */
public class ContactUserExample {

	/**
	 * The application's login page: ?member=N sets SMemberIdx, ?logout removes it, ?end ends the
	 * session. It answers with the session id.
	 */
	public static class LoginServlet extends HttpServlet {
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			// getSession creates a session if there is none.
			HttpSession session = request.getSession();
			// The id is read first because getId on an invalidated session throws.
			String id = session.getId();
			if (request.getParameter("member") != null) {
				session.setAttribute("SMemberIdx", request.getParameter("member"));
			} else if (request.getParameter("logout") != null) {
				session.removeAttribute("SMemberIdx");
			} else if (request.getParameter("end") != null) {
				session.invalidate();
			}
			response.setContentType("text/plain");
			response.getWriter().print(id);
		}
	}

	public static Server start(int port) throws Exception {
		// The DataSource is bound before the server starts, ahead of any session event.
		TestDataSource.bind();

		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);

		// Without SESSIONS the context has no session handler, so getSession fails and no session
		// events occur.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		context.addEventListener(new SessionEventListener());
		context.addServlet(LoginServlet.class, "/login");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		// With port 0 Jetty picks a free port, which the next line reports.
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving http://127.0.0.1:" + server.getURI().getPort() + "/login");
		server.join();
	}
}
