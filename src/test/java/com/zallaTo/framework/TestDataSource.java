package com.zallaTo.framework;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.sql.DataSource;

import org.eclipse.jetty.jndi.NamingUtil;
import org.mariadb.jdbc.MariaDbDataSource;

/**
 * Binds the MariaDB DataSource that test.sh prepares under java:comp/env and the name the
 * settings give (dao.dataSource), as a servlet container binds a resource-ref.
 */
public final class TestDataSource {

	public static final String URL = "jdbc:mariadb://127.0.0.1:3306/rbs?user=rbs&password=rbs";

	/**
	 * A name that is already bound is returned as it is. Only NameNotFoundException leads to
	 * creating a source, so repeated calls bind once.
	 */
	public static synchronized DataSource bind() throws Exception {
		// Under java:comp this is java:comp/env/<name>, the path JNDILocator reads.
		String name = "env/" + Config.getInstance().getProperty(ConfigKey.DAO_DATA_SOURCE_KEY);
		InitialContext context = new InitialContext();
		try {
			return (DataSource) context.lookup("java:comp/" + name);
		} catch (NameNotFoundException e) {
			DataSource dataSource = new MariaDbDataSource(URL);
			// The relative name "env/..." is bound under java:comp, so lookups with the
			// java:comp/env/ prefix find it.
			NamingUtil.bind((Context) context.lookup("java:comp"), name, dataSource);
			return dataSource;
		}
	}
}
