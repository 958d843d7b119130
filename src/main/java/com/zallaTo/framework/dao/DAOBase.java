/*
 * Runs SQL over JDBC for concrete data-access subclasses, resolving a JNDI DataSource name from
 * Config and opening a new connection for each convenience call. Many operations come in pairs: a
 * query-text wrapper that opens, uses and closes its own connection, and a Connection-taking
 * worker that callers can run inside their own transaction. A second group builds SELECT, INSERT,
 * UPDATE and DELETE text from lists of DataForm items. In those items the name, flag, vflag, link
 * and value keys decide column names, operators, placeholders and grouping, and
 * getParamList/getInputParam collect the bind values in the matching order. Single-row reads hand
 * the first row to the subclass's getDataTransferObject, and getDataForm copies a row into a
 * DataForm keyed by lower-cased column names.
 */
package com.zallaTo.framework.dao;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.ConfigKey;
import com.zallaTo.framework.JNDILocator;
import com.zallaTo.framework.form.DataForm;
import com.zallaTo.framework.util.DBMSUtil;
import com.zallaTo.framework.util.JSONObjectUtil;
import com.zallaTo.framework.util.StringUtil;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;
import javax.sql.DataSource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import oracle.sql.CLOB;

public abstract class DAOBase
{
	/**
	 * Static, so a locale set by one lookupInstance call is seen by every DAO on every thread
	 * until another call with a locale overwrites it.
	 */
	public static String localeLang;
	/**
	 * Static like localeLang, but only the three-argument lookupInstance assigns it, so it keeps
	 * its last value when later lookups pass fewer arguments.
	 */
	public static String optionLocaleLang;
	
	/**
	 * JNDI name used when Config holds no DAO_DATA_SOURCE_KEY entry for the concrete subclass.
	 */
	static final String DEFAULT_DATA_SOURCE = "jdbc/ORACLE";
	
	/**
	 * Obtained once when the class is initialised and shared by every lookupInstance overload.
	 */
	private static DAOFactory daoFactory = DAOFactory.getInstance();
	
	/**
	 * JNDI name looked up on each getConnection call; setDataSource can repoint an instance to
	 * another name after construction.
	 */
	String dataSource;

	/**
	 * Delegates straight to the factory and leaves both static locale fields as they were.
	 */
	public static DAOBase lookupInstance(String key)
	{
		return daoFactory.getDAO(key);
	}

	public static DAOBase lookupInstance(String key, String locale)
	{
		// Writes the shared static before the lookup, so the returned DAO and any other DAO read
		// this locale afterwards.
		localeLang = locale;
		
		return daoFactory.getDAO(key);
	}

	public static DAOBase lookupInstance(String key, String locale, String optionLocale)
	{
		localeLang = locale;
		optionLocaleLang = optionLocale;
		
		return daoFactory.getDAO(key);
	}

	/**
	 * Subclasses turn the current row into their own result object; the queryDataTransferObject
	 * methods call it only after rs.next() returned true and only for the first row.
	 */
	protected abstract Object getDataTransferObject(ResultSet rs) throws SQLException;

	protected DAOBase()
	{
		// getClass() yields the concrete subclass, so each DAO type can have its own data-source
		// entry in Config even though this constructor is shared.
		final String className = this.getClass().getName();

		dataSource = Config.getInstance().getProperty(className, ConfigKey.DAO_DATA_SOURCE_KEY);
		// With no per-class entry the default name is used instead of leaving the field null,
		// which would make the later JNDI lookup fail.
		if (dataSource == null)
		{
			dataSource = DEFAULT_DATA_SOURCE;
		}
	}

	public void setDataSource(String ds)
	{
		dataSource = ds;
	}

	protected String getDataSource()
	{
		return dataSource;
	}

	public Connection getConnection() throws NamingException, SQLException
	{
		// The lookup runs on every call and nothing is cached here; a NamingException for an
		// unknown name propagates to the caller.
		final DataSource ds = (DataSource) JNDILocator.lookup(getDataSource());
		return ds.getConnection();
	}

	/**
	 * Static so worker code that only holds a Connection can release it; a null connection throws
	 * NullPointerException.
	 */
	public static void releaseConnection(Connection conn) throws SQLException
	{
		conn.close();
	}

	/**
	 * Reads line by line and rejoins the lines with "\n", so "\r\n" endings become "\n" and any
	 * non-empty text ends with a newline; input "a\r\nb" returns "a\nb\n". getDataForm uses it for
	 * CLOB columns.
	 */
	protected String readClobData(Reader contentsReader) throws IOException
	{
		final BufferedReader bufferedReader = new BufferedReader(contentsReader);
		final StringBuffer contents = new StringBuffer();
		String line = null;

		try
		{
			if (contentsReader != null)
			{
				while ((line = bufferedReader.readLine()) != null)
				{
					contents.append(line);
					contents.append("\n");
				}
			}
		}
		catch (IOException e)
		{
			// The IOException is printed and rethrown unchanged, so getDataForm can catch it and
			// fall back to getString.
			System.out.println(e);
			throw e;
		}
		finally
		{
			// The two readers are closed in separate try blocks so a failure closing one does not
			// skip the other; close errors are ignored because the contents were already read.
			try
			{
				if (contentsReader != null)
				{
					contentsReader.close();
				}
			}
			catch (Exception e)
			{
			}
			try
			{
				if (bufferedReader != null)
				{
					bufferedReader.close();
				}
			}
			catch (Exception e)
			{
			}
		}

		return contents.toString();
	}

	/**
	 * Owns its connection; any failure, including an unknown DataSource, is printed and reported
	 * as 0, so 0 cannot tell an error from no row or a stored zero.
	 */
	protected int queryInteger(String query)
	{
		int value = 0;

		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryInteger(conn, query);
			}
			finally
			{
				// Closing in finally releases the connection even when the query throws; that
				// exception then reaches the outer catch.
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}

	/**
	 * Binds one value at position 1 and prints the query text next to any error; failures give 0.
	 */
	protected int queryInteger(String query, Object param)
	{
		int value = 0;

		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryInteger(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e + " : " + query);
		}

		return value;
	}

	/**
	 * Array elements are bound in order to positions 1..n; errors are printed and turn into 0.
	 */
	protected int queryInteger(String query, Object[] param)
	{
		int value = 0;

		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryInteger(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println("- connection error : " + e + query);
		}
		
		return value;
	}

	/**
	 * List elements, as produced by getParam or getInputParam, are bound from position 1; errors
	 * yield 0.
	 */
	protected int queryInteger(String query, List param)
	{
		int value = 0;

		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryInteger(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println("- connection error : " + e + query);
		}
		return value;
	}

	/**
	 * long counterpart of queryInteger: 0 on no row or on any failure, with the error printed to
	 * stderr.
	 */
	protected long queryLong(String query)
	{
		long value = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryLong(conn, query);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}

	/**
	 * Binds one value at position 1; the worker skips binding when the value is null.
	 */
	protected long queryLong(String query, Object param)
	{
		long value = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryLong(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}
	
	/**
	 * Two independent values for positions 1 and 2; the worker skips either one when it is null.
	 */
	protected long queryLong(String query, Object param1, Object param2)
	{
		long value = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryLong(conn, query, param1, param2);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}

	/**
	 * Array elements fill positions 1..n; failure gives 0.
	 */
	protected long queryLong(String query, Object[] param)
	{
		long value = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryLong(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}

	/**
	 * List elements fill positions 1..n; failure gives 0 and prints the error tagged "queryLong:".
	 */
	protected long queryLong(String query, List param)
	{
		long value = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryLong(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println("queryLong:" + e);
		}
		return value;
	}

	/**
	 * Starts from Double.NaN instead of 0, so "no row or failure" (tested with Double.isNaN, since
	 * NaN never equals itself) differs from a stored zero.
	 */
	protected double queryDouble(String query)
	{
		double value = Double.NaN;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryDouble(conn, query);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}

	/**
	 * One bound value; NaN on no row or failure, with the error printed under the "double:" tag.
	 */
	protected double queryDouble(String query, Object param)
	{
		double value = Double.NaN;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryDouble(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println("double:" + e);
		}
		return value;
	}
	
	/**
	 * Array-bound form; NaN on no row or failure.
	 */
	protected double queryDouble(String query, Object[] param)
	{
		double value = Double.NaN;
		try
		{
			final Connection conn = getConnection();
			try
			{
				value = queryDouble(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return value;
	}

	/**
	 * Returns null when no row matched, when the first column is SQL NULL, and when anything
	 * failed.
	 */
	protected String queryString(String query)
	{
		String str = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				str = queryString(conn, query);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return str;
	}

	/**
	 * One value bound at position 1; null on no row or failure, with the query printed next to the
	 * error.
	 */
	protected String queryString(String query, Object param)
	{
		String str = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				str = queryString(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e + " : " + query);
		}
		return str;
	}

	/**
	 * List-bound form with the same null-on-failure rule.
	 */
	protected String queryString(String query, List param)
	{
		String str = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				str = queryString(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return str;
	}

	/**
	 * Owns the connection for a callable statement; output receives the OUT values the worker
	 * registered, and a failure before execution leaves output untouched and returns 0.
	 */
	protected int queryCall(String query, List param, List output)
	{
		int result = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				result = queryCall(conn, query, param, output);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return result;
	}

	/**
	 * Returns null when no row matched, when the column was NULL, or when anything failed.
	 */
	protected Timestamp queryTimestamp(String query)
	{
		Timestamp ts = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				ts = queryTimestamp(conn, query);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return ts;
	}

	/**
	 * One value bound at position 1; null on no row or failure.
	 */
	protected Timestamp queryTimestamp(String query, Object param)
	{
		Timestamp ts = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				ts = queryTimestamp(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return ts;
	}

	/**
	 * Array-bound form; null on no row or failure.
	 */
	protected Timestamp queryTimestamp(String query, Object[] param)
	{
		Timestamp ts = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				ts = queryTimestamp(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return ts;
	}

	/**
	 * Maps only the first row through the subclass; null means no row or a failure, so callers
	 * must check for null.
	 */
	protected Object queryDataTransferObject(String query)
	{
		Object dt = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				dt = queryDataTransferObject(conn, query);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return dt;
	}

	/**
	 * One bound value; errors are printed with a method tag and give null.
	 */
	protected Object queryDataTransferObject(String query, Object param)
	{
		Object dt = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				dt = queryDataTransferObject(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(" - queryDataTransferObject : " + e);
		}
		return dt;
	}

	/**
	 * Array-bound form; errors print the query and give null.
	 */
	protected Object queryDataTransferObject(String query, Object[] param)
	{
		Object dt = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				dt = queryDataTransferObject(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e + " : " + query);
		}
		return dt;
	}

	/**
	 * List-bound form, the one paired with getParam output; null on no row or failure.
	 */
	protected Object queryDataTransferObject(String query, List param)
	{
		Object dt = null;
		try
		{
			final Connection conn = getConnection();
			try
			{
				dt = queryDataTransferObject(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e + " : " + query);
		}
		return dt;
	}
	
	/**
	 * Unlike the query wrappers, update wrappers print and then rethrow, so callers see the
	 * failure; the returned count is the affected row count.
	 */
	protected int executeUpdate(String query) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				count = executeUpdate(conn, query);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
			// Rethrowing the caught Exception fits the throws clause because the try body can only
			// raise NamingException, SQLException or unchecked exceptions.
			throw e;
		}
		return count;
	}

	/**
	 * One value at position 1; a null value binds nothing, so the statement must then have no
	 * placeholder.
	 */
	protected int executeUpdate(String query, Object param) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				count = executeUpdate(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
			throw e;
		}
		return count;
	}
	
	/**
	 * Array values go through the worker that turns null or empty-string elements into SQL NULL of
	 * type VARCHAR.
	 */
	protected int executeUpdate(String query, Object[] param) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				count = executeUpdate(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e + " : " + query);
			throw e;
		}
		return count;
	}

	/**
	 * List form of the same NULL-mapping update; isRegister, isModify and isDelete reach the
	 * database through it.
	 */
	protected int executeUpdate(String query, List param) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				count = executeUpdate(conn, query, param);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e + " : " + query);
			throw e;
		}
		return count;
	}

	/**
	 * Runs the per-value loop without touching auto-commit, so the connection's own mode decides
	 * whether rows changed before a failure persist; any error is printed and reported as 0.
	 */
	protected int executeUpdateSelectedValues(String query, Object[] param) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			try
			{
				count = executeUpdateValues(conn, query, param);
			}
			catch (Exception e)
			{
				count = 0;
				System.err.println(e);
			}
			finally
			{
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return count;
	}

	/**
	 * Puts the per-value loop in one transaction: all rows commit together, or on any exception
	 * everything rolls back and 0 is returned.
	 */
	protected int executeUpdateValues(String query, Object[] param) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			conn.setAutoCommit(false);
			try
			{
				count = executeUpdateValues(conn, query, param);
				conn.commit();
			}
			catch (Exception e)
			{
				// The exception is dropped without printing, so only the 0 result shows that the
				// rollback happened.
				count = 0;
				conn.rollback();
			}
			finally
			{
				// Auto-commit is restored before release, so the next user of a pooled connection
				// is not left in manual-commit mode.
				conn.setAutoCommit(true);
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return count;
	}

	/**
	 * Executes the same statement once per array element, binding that element at position 1, and
	 * sums the counts; three elements that each hit one row give 3. A null array runs nothing and
	 * returns 0.
	 */
	protected int executeUpdateValues(Connection conn, String query, Object[] param) throws SQLException
	{
		int count = 0;
		if (param != null)
		{
			PreparedStatement stmt = conn.prepareStatement(query);
			try
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(1, param[i]);
					count = count + stmt.executeUpdate();
				}
			}
			finally
			{
				stmt.close();
			}
		}
		return count;
	}

	/**
	 * Two-dimensional form: each inner array is one execution, and all of them share one
	 * commit-or-rollback transaction.
	 */
	protected int executeUpdateValues(String query, Object[][] param) throws NamingException, SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			conn.setAutoCommit(false);
			try
			{
				count = executeUpdateValues(conn, query, param);
				conn.commit();
			}
			catch (Exception e)
			{
				count = 0;
				conn.rollback();
			}
			finally
			{
				conn.setAutoCommit(true);
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return count;
	}

	/**
	 * Row i binds param[i][j] at position j+1 and executes, and the counts are summed; parameters
	 * are not cleared between rows, so each row should supply every placeholder.
	 */
	protected int executeUpdateValues(Connection conn, String query, Object[][] param) throws SQLException
	{
		int count = 0;
		if (param != null)
		{
			PreparedStatement stmt = conn.prepareStatement(query);
			try
			{
				for (int i = 0; i < param.length; i++)
				{
					for (int j = 0; j < param[i].length; j++)
					{
						stmt.setObject(j + 1, param[i][j]);
					}
					count = count + stmt.executeUpdate();
				}
			}
			finally
			{
				stmt.close();
			}
		}
		return count;
	}

	/**
	 * Runs the List-of-rows batch in one transaction; on failure it rolls back, prints the error
	 * and returns 0. The count is the number of batched rows, not the rows affected.
	 */
	protected int executeBatch(String query, List param) throws SQLException
	{
		int count = 0;
		try
		{
			final Connection conn = getConnection();
			conn.setAutoCommit(false);
			try
			{
				count = executeBatch(conn, query, param);
				conn.commit();
			}
			catch (Exception e)
			{
				count = 0;
				conn.rollback();
				System.err.println(e);
			}
			finally
			{
				conn.setAutoCommit(true);
				releaseConnection(conn);
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		return count;
	}

	/**
	 * Adds one batch entry per inner List, binding its values at 1..n with null or empty strings
	 * as VARCHAR NULL, then optionally appends a running key and a fixed key after them.
	 */
	protected int executeBatchKey(Connection conn, String query, List param, int maxIdx, int idx) throws SQLException
	{
		int count = 0;
		
		int[] result = null;
		
		List param2 = null;
		
		if (param != null)
		{
			final PreparedStatement stmt = conn.prepareStatement(query);
			
			try
			{
				final int param1Size = param.size();
				
				for (int i = 0; i < param1Size; i++)
				{
					param2 = (List) param.get(i);

					int pramsSize = param2.size();
					int addIdx = pramsSize;

					for (int j = 0; j < pramsSize; j++)
					{
						if (param2.get(j) == null || param2.get(j).toString().length() <= 0)
						{
							stmt.setNull(j + 1, Types.VARCHAR);
						}
						else
						{
							stmt.setObject(j + 1, param2.get(j));
						}
					}

					// A negative maxIdx turns the running key off; otherwise each row gets the
					// next integer, so maxIdx 10 over three rows binds 11, 12 and 13 at position
					// n+1.
					if (maxIdx >= 0)
					{
						addIdx = addIdx + 1;
						stmt.setObject(addIdx, new Integer(++maxIdx));
					}
					
					// A non-negative idx is bound unchanged on every row, after the running key if
					// one is used, else at n+1; the INSERT needs exactly as many extra
					// placeholders as keys enabled.
					if (idx >= 0)
					{
						addIdx = addIdx + 1;
						stmt.setObject(addIdx, new Integer(idx));
					}

					stmt.addBatch();
				}
				
				result = stmt.executeBatch();
			}
			finally
			{
				stmt.close();
			}
		}
		// The count is the length of the driver's result array, i.e. the number of rows sent, not
		// the sum of affected rows.
		if (result != null)
		{
			count = result.length;
		}
		return count;
	}

	/**
	 * Like executeBatchKey with the running key always on: each row binds maxIdx+1, maxIdx+2, ...
	 * at the position after its own values.
	 */
	protected int executeBatch(Connection conn, String query, List param, int maxIdx) throws SQLException
	{
		int count = 0;
		int[] result = null;
		List param2 = null;
		
		if (param != null)
		{
			final PreparedStatement stmt = conn.prepareStatement(query);
			
			try
			{
				for (int i = 0; i < param.size(); i++)
				{
					param2 = (List) param.get(i);

					final int pramsSize = param2.size();
					for (int j = 0; j < pramsSize; j++)
					{
						if (param2.get(j) == null || param2.get(j).toString().length() <= 0)
						{
							stmt.setNull(j + 1, Types.VARCHAR);
						}
						else
						{
							stmt.setObject(j + 1, param2.get(j));
						}
					}

					// Pre-increment, so the first row gets maxIdx+1; pass the current maximum, not
					// the next free value.
					stmt.setObject(pramsSize + 1, new Integer(++maxIdx));
					stmt.addBatch();
				}
				
				result = stmt.executeBatch();
			}
			finally
			{
				stmt.close();
			}
		}
		
		if (result != null)
		{
			count = result.length;
		}
		
		return count;
	}
	
	/**
	 * Plain List-of-rows batch with no extra keys; each inner List is one row, and null or empty
	 * strings become VARCHAR NULL.
	 */
	protected int executeBatch(Connection conn, String query, List param) throws SQLException
	{
		int count = 0;
		int[] result = null;
		List param2 = null;

		if (param != null)
		{
			final PreparedStatement stmt = conn.prepareStatement(query);
			try
			{
				for (int i = 0; i < param.size(); i++)
				{
					param2 = (List) param.get(i);

					final int pramsSize = param2.size();
					
					for (int j = 0; j < pramsSize; j++)
					{
						if (param2.get(j) == null || param2.get(j).toString().length() <= 0)
						{
							stmt.setNull(j + 1, Types.VARCHAR);
						}
						else
						{
							stmt.setObject(j + 1, param2.get(j));
						}
					}

					stmt.addBatch();
				}
				result = stmt.executeBatch();
			}
			finally
			{
				stmt.close();
			}
		}
		
		if (result != null)
		{
			count = result.length;
		}
		return count;
	}

	/**
	 * Batches one entry per array element bound at position 1; returns the driver's per-entry
	 * update counts, or null when param is null.
	 */
	protected int[] executeBatch(Connection conn, String query, Object[] param) throws SQLException
	{
		int[] count = null;
		if (param != null)
		{
			final int paramLen = param.length;
			
			count = new int[paramLen];
			
			PreparedStatement stmt = conn.prepareStatement(query);
			try
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(1, param[i]);
					stmt.addBatch();
				}
				count = stmt.executeBatch();
			}
			finally
			{
				stmt.close();
			}
		}
		return count;
	}

	/**
	 * Owns a connection and runs the two-dimensional batch in one transaction; returns the
	 * driver's per-row counts, null when param is null, and null when the batch step failed.
	 */
	protected int[] executeBatch(String query, Object[][] param)
	{
		int[] count = null;
		
		if (param != null)
		{
			try
			{
				final int paramLen = param.length;
				// Placeholder replaced by the batch result on success and by null on failure; if
				// getConnection itself fails, the outer catch leaves this zero-filled array as the
				// result.
				count = new int[paramLen];
				
				final Connection conn = getConnection();
				
				conn.setAutoCommit(false);
				
				try
				{
					count = executeBatch(conn, query, param);
					conn.commit();
				}
				catch (Exception e)
				{
					count = null;
					conn.rollback();
					System.out.println(e);
				}
				finally
				{
					conn.setAutoCommit(true);
					releaseConnection(conn);
				}
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
		return count;
	}

	/**
	 * Each inner array becomes one batch entry with values at 1..n; the result is the driver's
	 * per-entry count array.
	 */
	protected int[] executeBatch(Connection conn, String query, Object[][] param) throws SQLException
	{
		int[] count = null;
		
		if (param != null)
		{
			final int paramLen = param.length;
			count = new int[paramLen];
			
			PreparedStatement stmt = conn.prepareStatement(query);
			try
			{				
				for (int i = 0; i < paramLen; i++)
				{
					for (int j = 0; j < param[i].length; j++)
					{
						stmt.setObject(j + 1, param[i][j]);
					}
					stmt.addBatch();
				}
				count = stmt.executeBatch();
			}
			finally
			{
				stmt.close();
			}
		}
		return count;
	}

	/**
	 * Reads column 1 of the first row as int; no row gives 0, and getInt also reads SQL NULL as 0.
	 */
	protected int queryInteger(Connection conn, String query) throws SQLException
	{
		int result = 0;
		final Statement stmt = conn.createStatement();
		try
		{
			final ResultSet rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					result = rs.getInt(1);
				}
			}
			finally
			{
				// Result set and statement are closed in nested finally blocks, so both are
				// released even when reading fails.
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * A null param skips binding entirely, so the query must then have no placeholder.
	 */
	protected int queryInteger(Connection conn, String query, Object param) throws SQLException
	{
		int result = 0;
		final PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getInt(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}
	
	/**
	 * Binds elements at 1..n exactly as given, without the empty-string-to-NULL mapping the update
	 * workers apply.
	 */
	protected int queryInteger(Connection conn, String query, Object[] param) throws SQLException
	{
		int result = 0;
		final PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(i + 1, param[i]);
				}
			}
			
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getInt(1);
				}
				else
				{
					// Only this overload reports an empty result, printing to stdout; it still
					// returns 0.
					System.out.println("no rows selected");
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}
	
	/**
	 * Binds list elements at 1..n; getMinIdx, getMaxIdx and getInteger reach it with values from
	 * getParam.
	 */
	protected int queryInteger(Connection conn, String query, List param) throws SQLException
	{
		int result = 0;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.size(); i++)
				{
					stmt.setObject(i + 1, param.get(i));
				}
			}            
			
			rs = stmt.executeQuery();            
			try
			{
				if (rs.next())
				{
					result = rs.getInt(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		
		return result;
	}

	/**
	 * First column of the first row as long; 0 when no row matches or the value is NULL.
	 */
	protected long queryLong(Connection conn, String query) throws SQLException
	{
		long result = 0;
		Statement stmt = conn.createStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					result = rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * One optional value at position 1; 0 when no row.
	 */
	protected long queryLong(Connection conn, String query, Object param) throws SQLException
	{
		long result = 0;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}
	
	/**
	 * param1 and param2 are bound independently, so passing null for one skips only that position.
	 */
	protected long queryLong(Connection conn, String query, Object param1, Object param2) throws SQLException
	{
		long result = 0;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param1 != null)
			{
				stmt.setObject(1, param1);
			}
			if (param2 != null)
			{
				stmt.setObject(2, param2);
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Array elements at 1..n; 0 when no row.
	 */
	protected long queryLong(Connection conn, String query, Object[] param) throws SQLException
	{
		long result = 0;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(i + 1, param[i]);
				}
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * List elements at 1..n; 0 when no row.
	 */
	protected long queryLong(Connection conn, String query, List param) throws SQLException
	{
		long result = 0;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.size(); i++)
				{
					stmt.setObject(i + 1, param.get(i));
				}
			}
			rs = stmt.executeQuery();
			
			try
			{
				if (rs.next())
				{
					result = rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * NaN when no row matches; a SQL NULL in the column reads as 0.0 through getDouble.
	 */
	protected double queryDouble(Connection conn, String query) throws SQLException
	{
		double result = Double.NaN;
		Statement stmt = conn.createStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					result = rs.getDouble(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * One optional value at position 1; NaN when no row.
	 */
	protected double queryDouble(Connection conn, String query, Object param) throws SQLException
	{
		double result = Double.NaN;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			rs = stmt.executeQuery();
			
			try
			{
				if (rs.next())
				{
					result = rs.getDouble(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Array elements at 1..n; NaN when no row.
	 */
	protected double queryDouble(Connection conn, String query, Object[] param) throws SQLException
	{
		double result = Double.NaN;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(i + 1, param[i]);
				}
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getDouble(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * First column of the first row as text; null when no row matches or the value is NULL.
	 */
	protected String queryString(Connection conn, String query) throws SQLException
	{
		String result = null;
		Statement stmt = conn.createStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					result = rs.getString(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * One optional value at position 1; null when no row.
	 */
	protected String queryString(Connection conn, String query, Object param) throws SQLException
	{
		String result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getString(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Binds inputs at 1..n with nulls as VARCHAR NULL, registers one INTEGER OUT parameter per
	 * existing element of output right after them, executes, and writes the OUT values back into
	 * output in order.
	 */
	protected int queryCall(Connection conn, String query, List param, List output) throws SQLException
	{
		int result = 0;
		CallableStatement stmt = conn.prepareCall(query);
		try
		{
			int idx = 0;

			if (param != null)
			{
				Object parmObj = null;
				
				for (int i = 0; i < param.size(); i++)
				{
					// idx is incremented after the get, so it becomes the 1-based position of the
					// value just read; after the loop idx equals param.size().
					parmObj = param.get(idx++);
					if (parmObj == null)
					{
						stmt.setNull(idx, Types.VARCHAR);
					}
					else
					{
						stmt.setObject(idx, parmObj);
					}
				}
			}

			if (output != null)
			{
				// output parameters follow the input parameters
				for (int i = 0; i < output.size(); i++)
				{
					// With two inputs and two elements in output, OUT parameters sit at positions
					// 3 and 4; the elements already in output only set the count and are
					// overwritten with the results.
					stmt.registerOutParameter(idx + 1 + i, java.sql.Types.INTEGER);
				}
			}

			result = stmt.executeUpdate();

			if (output != null)
			{
				for (int i = 0; i < output.size(); i++)
				{
					output.set(i, stmt.getObject(idx + 1 + i));
				}
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * List-bound string read; null when no row.
	 */
	protected String queryString(Connection conn, String query, List param) throws SQLException
	{
		String result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.size(); i++)
				{
					stmt.setObject(i + 1, param.get(i));
				}
			}            
			
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getString(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * First column of the first row as Timestamp; null when no row or NULL.
	 */
	protected Timestamp queryTimestamp(Connection conn, String query) throws SQLException
	{
		Timestamp result = null;
		Statement stmt = conn.createStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					result = rs.getTimestamp(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}
	
	/**
	 * One optional value at position 1; null when no row.
	 */
	protected Timestamp queryTimestamp(Connection conn, String query, Object param) throws SQLException
	{
		Timestamp result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getTimestamp(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Array elements at 1..n; null when no row.
	 */
	protected Timestamp queryTimestamp(Connection conn, String query, Object[] param) throws SQLException
	{
		Timestamp result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(i + 1, param[i]);
				}
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = rs.getTimestamp(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Only the first row is mapped even when more rows match; the rest are ignored.
	 */
	protected Object queryDataTransferObject(Connection conn, String query) throws SQLException
	{
		Object result = null;
		Statement stmt = conn.createStatement();
		try
		{
			ResultSet rs = null;
			rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					result = getDataTransferObject(rs);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * One optional value at position 1 before mapping the first row.
	 */
	protected Object queryDataTransferObject(Connection conn, String query, Object param) throws SQLException
	{
		Object result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = getDataTransferObject(rs);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Array elements at 1..n before mapping the first row.
	 */
	protected Object queryDataTransferObject(Connection conn, String query, Object[] param) throws SQLException
	{
		Object result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.length; i++)
				{
					stmt.setObject(i + 1, param[i]);
				}
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = getDataTransferObject(rs);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * List elements at 1..n before mapping the first row.
	 */
	protected Object queryDataTransferObject(Connection conn, String query, List param) throws SQLException
	{
		Object result = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.size(); i++)
				{
					stmt.setObject(i + 1, param.get(i));
				}
			}            
			
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					result = getDataTransferObject(rs);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		
		return result;
	}

	/**
	 * Expects the query, such as the FOR UPDATE text from getContentsModifyQuery, to select a CLOB
	 * locator as column 1; it writes contentData from the start of that CLOB and returns 1, or 0
	 * when no row matched.
	 */
	protected int executeUpdateClob(Connection conn, String query, String contentData) throws SQLException, IOException
	{
		int result = 0;
		Clob clob = null;
		Statement stmt = conn.createStatement();
		
		try
		{
			final ResultSet rs = stmt.executeQuery(query);
			try
			{
				if (rs.next())
				{
					clob = rs.getClob(1);
					// The cast ties this to the Oracle driver's CLOB class; a Clob from another
					// driver makes it throw ClassCastException.
					Writer writer = ((CLOB) clob).getCharacterOutputStream();
					Reader reader = new CharArrayReader(contentData.toCharArray());
					
					final char[] buffer = new char[1024];
					int read = 0;
					
					// Copies in 1024-character chunks until read returns -1; a 2500-character text
					// takes writes of 1024, 1024 and 452.
					while((read = reader.read(buffer, 0, 1024)) != -1)
					{
						writer.write(buffer,0,read);
					}
					reader.close();
					// Closing the writer pushes any buffered characters to the CLOB; the change
					// still belongs to the connection's transaction.
					writer.close();
					result = 1;
				}
				else
				{
					result = 0;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		
		return result;
	}

	/**
	 * Same CLOB write, with one value bound at position 1 for the row-locating query.
	 */
	protected int executeUpdateClob(Connection conn, String query, Object param, String contentData) throws SQLException, IOException
	{
		int result = 0;
		Clob clob = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				stmt.setObject(1, param);
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					clob = rs.getClob(1);
					final Writer writer = ((CLOB) clob).getCharacterOutputStream();
					final Reader reader = new CharArrayReader(contentData.toCharArray());
					final char[] buffer = new char[1024];
					int read = 0;
					while((read = reader.read(buffer, 0, 1024)) != -1)
					{
						writer.write(buffer, 0, read);
					}
					reader.close();
					writer.close();
					result = 1;
				}
				else
				{
					result = 0;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * List-bound form; isUpdateClob reaches this overload because getParam returns a List.
	 */
	protected int executeUpdateClob(Connection conn, String query, List param, String contentData) throws SQLException, IOException
	{
		int result = 0;
		Clob clob = null;
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			ResultSet rs = null;
			if (param != null)
			{
				for (int i = 0; i < param.size(); i++)
				{
					stmt.setObject(i + 1, param.get(i));
				}
			}
			rs = stmt.executeQuery();
			try
			{
				if (rs.next())
				{
					clob = rs.getClob(1);
					final Writer writer = ((CLOB) clob).getCharacterOutputStream();
					final Reader reader = new CharArrayReader(contentData.toCharArray());
					final char[] buffer = new char[1024];
					int read = 0;
					while((read = reader.read(buffer, 0, 1024)) != -1)
					{
						writer.write(buffer, 0, read);
					}
					reader.close();
					writer.close();
					result = 1;
				}
				else
				{
					result = 0;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return result;
	}

	/**
	 * Plain Statement update returning the affected row count; the statement is closed even on
	 * failure.
	 */
	protected int executeUpdate(Connection conn, String query) throws SQLException
	{
		Statement stmt = conn.createStatement();
		try
		{
			return stmt.executeUpdate(query);
		}
		finally
		{
			stmt.close();
		}
	}

	/**
	 * Prepares the text and delegates binding to the PreparedStatement overload, so the same null
	 * rules apply wherever the statement comes from.
	 */
	protected int executeUpdate(Connection conn, String query, Object param) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			return executeUpdate(stmt, param);
		}
		finally
		{
			stmt.close();
		}
	}

	protected int executeUpdate(Connection conn, String query, Object[] param) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			return executeUpdate(stmt, param);
		}
		finally
		{
			stmt.close();
		}
	}

	protected int executeUpdate(Connection conn, String query, List param) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement(query);
		try
		{
			return executeUpdate(stmt, param);
		}
		finally
		{
			stmt.close();
		}
	}

	/**
	 * Binds the lone value as given; unlike the array and List forms, an empty string is sent as
	 * an empty string, not NULL.
	 */
	protected int executeUpdate(PreparedStatement stmt, Object param) throws SQLException
	{
		if (param != null)
		{
			stmt.setObject(1, param);
		}
		return stmt.executeUpdate();
	}

	/**
	 * Null elements and elements whose toString is empty become VARCHAR NULL; {"A", "", 5} binds
	 * "A", NULL and 5 at positions 1 to 3.
	 */
	protected int executeUpdate(PreparedStatement stmt, Object[] param) throws SQLException
	{
		if (param != null)
		{
			for (int i = 0; i < param.length; i++)
			{
				if (param[i] == null || param[i].toString().length() <= 0)
				{
					stmt.setNull(i + 1, Types.VARCHAR);
				}
				else
				{
					stmt.setObject(i + 1, param[i]);
				}
			}
		}
		return stmt.executeUpdate();
	}

	/**
	 * List counterpart with the same mapping, so a value whose toString is "" is never stored as
	 * an empty string through this path.
	 */
	protected int executeUpdate(PreparedStatement stmt, List param) throws SQLException
	{
		if (param != null)
		{
			for (int i = 0; i < param.size(); i++)
			{
				if (param.get(i) == null || param.get(i).toString().length() <= 0)
				{
					stmt.setNull(i + 1, Types.VARCHAR);
				}
				else
				{
					stmt.setObject(i + 1, param.get(i));
				}
			}
		}
		return stmt.executeUpdate();
	}

	static protected String getLikeKeyword(String str)
	{
		// Wraps the trimmed, lower-cased text in % signs for a contains-match: "  Foo " gives
		// "%foo%", and null gives "%", which matches any non-null value.
		return (str == null) ? "%" : "%" + str.trim().toLowerCase() + "%";
	}
	
	/**
	 * Goes through toString, so the number 12 becomes "%12%".
	 */
	static protected String getLikeKeyword(Object object)
	{
		String str = null;
		
		if (object != null)
		{
			str = object.toString();
		}
		
		return getLikeKeyword(str);
	}

	/**
	 * True for null, "", or whitespace only such as "   ".
	 */
	protected boolean isNull(String str)
	{
		return (str == null || str.trim().length() == 0) ? true : false;
	}
	
	/**
	 * Placeholder list for an IN clause: len 3 gives "?, ?, ?", and len 0 or less gives an empty
	 * string.
	 */
	protected String getInQuery(int len)
	{
		final StringBuffer query = new StringBuffer();
		
		for (int i = 0; i < len; i++)
		{
			query.append("?");
			
			if (i < len - 1)
			{
				query.append(", ");
			}
		}
		
		return query.toString();
	}
	
	/**
	 * Always writes WHERE 1 = 1 so every parseWhere piece, which starts with " AND " or " OR ",
	 * can follow directly; a null searchList leaves only the true predicate.
	 */
	protected String getViewQuery(final Object columns, final Object tableNames, final List searchList)
	{
		final StringBuffer query = new StringBuffer();

		query.append("SELECT ");
		query.append(columns);
		query.append(" FROM ");
		query.append(tableNames);
		query.append(" WHERE 1 = 1 ");
		query.append(parseWhere(searchList));

		return query.toString();
	}
	
	/**
	 * where is cast to String, so a non-null value of another type throws ClassCastException; a
	 * null or blank where leaves the WHERE clause out.
	 */
	protected String getViewQuery(final Object columns, final Object tableNames, final Object where)
	{
		final StringBuffer query = new StringBuffer();

		query.append("SELECT ");
		query.append(columns);
		query.append(" FROM ");
		query.append(tableNames);
		
		if (where != null && !StringUtil.isNull((String) where))
		{
			query.append(" WHERE ");
			query.append(where);
		}

		return query.toString();
	}

	/**
	 * Adds WHERE only when there is where text or a non-empty searchList; without where text it
	 * seeds "1 = 1" so the parsed conditions can follow.
	 */
	protected String getViewQuery(final Object columns, final Object tableNames, final Object where, final List searchList)
	{
		final StringBuffer query = new StringBuffer();

		query.append("SELECT ");
		query.append(columns);
		query.append(" FROM ");
		query.append(tableNames);

		if ((where != null && !StringUtil.isNull((String) where)) || (searchList != null && searchList.size() > 0))
		{
			query.append(" WHERE ");

			if (where != null && !StringUtil.isNull((String) where))
			{
				query.append(where);
			}
			else
			{
				query.append("1 = 1");
			}

			query.append(parseWhere(searchList));
		}

		return query.toString();
	}

	/**
	 * Same WHERE rule as getViewQuery, then ORDER BY when orderList has items; columns "c", tables
	 * "t", where "X = 1", no search items and one order item IDX/DESC give "SELECT c FROM t WHERE
	 * X = 1 ORDER BY IDX DESC".
	 */
	protected String getSelectQuery(final Object columns, final Object tableNames, final Object where, final List searchList, final List orderList)
	{
		final StringBuffer query = new StringBuffer();

		query.append("SELECT ");
		query.append(columns);
		query.append(" FROM ");
		query.append(tableNames);

		if ((where != null && !StringUtil.isNull((String) where)) || (searchList != null && searchList.size() > 0))
		{
			query.append(" WHERE ");
			if (where != null && !StringUtil.isNull((String) where))
			{
				query.append(where);
			}
			else
			{
				query.append("1 = 1");
			}
			query.append(parseWhere(searchList));
		}

		if (orderList != null && orderList.size() > 0)
		{
			query.append(" ORDER BY ");
			query.append(getOrderBy(orderList));
		}

		return query.toString();
	}

	/**
	 * Builds INSERT column and value lists from DataForm items, skipping items without a name;
	 * returns null for a null or empty list.
	 */
	protected String getRegisterQuery(String tableName, List dataList)
	{
		if (dataList != null && dataList.size() > 0)
		{
			final int listSize = dataList.size();
			DataForm dataForm = null;
			final StringBuffer columns = new StringBuffer();
			final StringBuffer values = new StringBuffer();
			int idx = 0;

			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);

				if (!dataForm.isNull("name"))
				{
					// idx counts only the kept items, so a skipped first item does not leave a
					// leading comma.
					if (idx > 0)
					{
						columns.append(", ");
						values.append(", ");
					}

					columns.append(dataForm.getObject("name"));

					// vflag picks the value text: 0 a placeholder, 1 the value as raw SQL, 3
					// nothing, anything else the value in single quotes; [TITLE/0, CNT/1 "CNT+1",
					// STATE/2 "Y"] give "INSERT INTO T (TITLE, CNT, STATE) values ( ? , CNT+1,
					// 'Y')".
					if (dataForm.getInt("vflag") == 0)
					{
						// user input
						values.append(" ? ");
					}
					else if (dataForm.getInt("vflag") == 1)
					{
						// method, function
						values.append(dataForm.getObject("value"));
					}
					else if (dataForm.getInt("vflag") == 3)
					{
						// pure
					}
					else
					{
						// constant
						values.append("'");
						values.append(dataForm.getObject("value"));
						values.append("'");
					}

					idx++;
				}
			}
			final StringBuffer query = new StringBuffer();
			query.append("INSERT INTO ");
			query.append(tableName);
			query.append(" (");
			query.append(columns);
			query.append(") values (");
			query.append(values);
			query.append(")");
			return query.toString();
		}
		return null;
	}

	/**
	 * INSERT ... (SELECT ...) form: the value expressions become the select list over selectTable,
	 * followed by WHERE 1 = 1 and parseWhere(whereList); unlike getRegisterQuery, every item is
	 * used whether it has a name or not.
	 */
	protected String getRegisterSubQuery(boolean isRownum, String tableName, List dataList, String selectTable, List whereList)
	{
		if (dataList != null && dataList.size() > 0)
		{
			final int listSize = dataList.size();
			DataForm dataForm = null;
			final StringBuffer columns = new StringBuffer();
			final StringBuffer values = new StringBuffer();
			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (i > 0)
				{
					columns.append(", ");
					values.append(", ");
				}
				columns.append(dataForm.getObject("name"));
				if (dataForm.getInt("vflag") == 0)
				{
					// user input
					values.append(" ? ");
				}
				else if (dataForm.getInt("vflag") == 1)
				{
					// method, function
					values.append(dataForm.getObject("value"));
				}
				else if (dataForm.getInt("vflag") == 3)
				{
					// pure
				}
				else
				{
					// constant
					values.append("'");
					values.append(dataForm.getObject("value"));
					values.append("'");
				}
			}
			final StringBuffer query = new StringBuffer();

			// With isRownum set and config DAO_DBMS equal to 3 (default 1), a statement resetting
			// the @RNUM session variable goes in front, so the text holds two statements separated
			// by ";".
			if (isRownum)
			{
				final Config conf = Config.getInstance();
				final int dbms = conf.getPropertyInt(ConfigKey.DAO_DBMS, 1);

				if (dbms == 3)
				{
					// for Mysql
					query.append("SET @RNUM:=0;");
				}
			}

			query.append("INSERT INTO ");
			query.append(tableName);
			query.append(" (");
			query.append(columns);
			query.append(") (SELECT ");
			query.append(values);
			query.append(" FROM ");
			query.append(selectTable);
			query.append(" WHERE 1 = 1 ");

			if (whereList != null && whereList.size() > 0)
			{
				query.append(parseWhere(whereList));
			}
			query.append(")");
			return query.toString();
		}
		return null;
	}
	
	/**
	 * Shortcut without the counter prefix.
	 */
	protected String getRegisterSubQuery(String tableName, List dataList, String selectTable, List whereList)
	{
		return getRegisterSubQuery(false, tableName, dataList, selectTable, whereList);
	}

	/**
	 * Same as the selectTable form, but the FROM part is assembled from selectTableList, which
	 * must not be null because its size is read unconditionally.
	 */
	protected String getRegisterSubQuery(String tableName, List dataList, List selectTableList, List whereList)
	{
		if (dataList != null && dataList.size() > 0)
		{
			int listSize = dataList.size();
			DataForm dataForm = null;
			StringBuffer columns = new StringBuffer();
			StringBuffer values = new StringBuffer();
			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (i > 0)
				{
					columns.append(", ");
					values.append(", ");
				}
				columns.append(dataForm.getObject("name"));
				if (dataForm.getInt("vflag") == 0)
				{
					// user input
					values.append(" ? ");
				}
				else if (dataForm.getInt("vflag") == 1)
				{
					// method, function
					values.append(dataForm.getObject("value"));
				}
				else if (dataForm.getInt("vflag") == 3)
				{
					// pure
				}
				else
				{
					// constant
					values.append("'");
					values.append(dataForm.getObject("value"));
					values.append("'");
				}
			}
			int selectTableSize = selectTableList.size();
			StringBuffer selectTable = new StringBuffer();
			for (int i = 0; i < selectTableSize; i++)
			{
				dataForm = (DataForm) selectTableList.get(i);
				// The first table is written bare; each later one gets LEFT OUTER JOIN when
				// join_type is 1, otherwise INNER JOIN, then ON join_on, so [A, B with join_type 1
				// and join_on "A.ID = B.ID"] gives "A LEFT OUTER JOIN B ON A.ID = B.ID".
				if (i > 0)
				{
					if (dataForm.getInt("join_type") == 1)
					{
						// LEFT OUTER JOIN
						selectTable.append(" LEFT OUTER JOIN ");
					}
					else
					{
						// INNER JOIN
						selectTable.append(" INNER JOIN ");
					}
				}
				selectTable.append(dataForm.getObject("name"));
				if (i > 0)
				{
					selectTable.append(" ON ");
					selectTable.append(dataForm.getObject("join_on"));
				}
			}

			final StringBuffer query = new StringBuffer();
			query.append("INSERT INTO ");
			query.append(tableName);
			query.append(" (");
			query.append(columns);
			query.append(") (SELECT ");
			query.append(values);
			query.append(" FROM ");
			query.append(selectTable);
			query.append(" WHERE 1 = 1 ");
			if (whereList != null && whereList.size() > 0)
			{
				query.append(parseWhere(whereList));
			}
			query.append(")");
			return query.toString();
		}
		return null;
	}

	/**
	 * Join-list variant whose select WHERE is literal text; a blank selectWhere leaves WHERE out.
	 */
	protected String getRegisterSubQuery(String tableName, List dataList, List selectTableList, String selectWhere)
	{
		if (dataList != null && dataList.size() > 0)
		{
			final int listSize = dataList.size();
			DataForm dataForm = null;
			final StringBuffer columns = new StringBuffer();
			final StringBuffer values = new StringBuffer();
			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (i > 0)
				{
					columns.append(", ");
					values.append(", ");
				}
				columns.append(dataForm.getObject("name"));
				if (dataForm.getInt("vflag") == 0)
				{
					// user input
					values.append(" ? ");
				}
				else if (dataForm.getInt("vflag") == 1)
				{
					// method, function
					values.append(dataForm.getObject("value"));
				}
				else if (dataForm.getInt("vflag") == 3)
				{
					// pure
				}
				else
				{
					// constant
					values.append("'");
					values.append(dataForm.getObject("value"));
					values.append("'");
				}
			}
			final int selectTableSize = selectTableList.size();
			final StringBuffer selectTable = new StringBuffer();
			for (int i = 0; i < selectTableSize; i++)
			{
				dataForm = (DataForm) selectTableList.get(i);
				if (i > 0)
				{
					if (dataForm.getInt("join_type") == 1)
					{
						// LEFT OUTER JOIN
						selectTable.append(" LEFT OUTER JOIN ");
					}
					else
					{
						// INNER JOIN
						selectTable.append(" INNER JOIN ");
					}
				}
				selectTable.append(dataForm.getObject("name"));
				if (i > 0)
				{
					selectTable.append(" ON ");
					selectTable.append(dataForm.getObject("join_on"));
				}
			}

			final StringBuffer query = new StringBuffer();
			query.append("INSERT INTO ");
			query.append(tableName);
			query.append(" (");
			query.append(columns);
			query.append(") (SELECT ");
			query.append(values);
			query.append(" FROM ");
			query.append(selectTable);
			if (!StringUtil.isNull(selectWhere))
			{
				query.append(" WHERE ");
				query.append(selectWhere);
			}
			query.append(")");
			return query.toString();
		}
		return null;
	}

	/**
	 * As in getRegisterQuery, unnamed items are skipped and idx places the separators; the select
	 * WHERE is optional literal text.
	 */
	protected String getRegisterSubQuery(String tableName, List dataList, String selectTable, String selectWhere)
	{
		if (dataList != null && dataList.size() > 0)
		{
			int listSize = dataList.size();
			DataForm dataForm = null;
			StringBuffer columns = new StringBuffer();
			StringBuffer values = new StringBuffer();
			int idx = 0;
			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (!dataForm.isNull("name"))
				{
					if (idx > 0)
					{
						columns.append(", ");
						values.append(", ");
					}
					columns.append(dataForm.getObject("name"));
					if (dataForm.getInt("vflag") == 0)
					{
						// user input
						values.append(" ? ");
					}
					else if (dataForm.getInt("vflag") == 1)
					{
						// method, function
						values.append(dataForm.getObject("value"));
					}
					else if (dataForm.getInt("vflag") == 3)
					{
						// pure
					}
					else
					{
						// constant
						values.append("'");
						values.append(dataForm.getObject("value"));
						values.append("'");
					}
					idx++;
				}
			}
			StringBuffer query = new StringBuffer();
			query.append("INSERT INTO ");
			query.append(tableName);
			query.append(" (");
			query.append(columns);
			query.append(") (SELECT ");
			query.append(values);
			query.append(" FROM ");
			query.append(selectTable);
			if (!StringUtil.isNull(selectWhere))
			{
				query.append(" WHERE ");
				query.append(selectWhere);
			}
			query.append(")");
			return query.toString();
		}
		return null;
	}
	
	/**
	 * Builds "UPDATE t SET a =  ? , b = ..." with the same vflag rules as the inserts; every item
	 * is used, and a blank where produces an UPDATE with no WHERE clause.
	 */
	protected String getModifyQuery(String tableName, List dataList, String where)
	{
		if (dataList != null && dataList.size() > 0)
		{
			int listSize = dataList.size();
			StringBuffer columns = new StringBuffer();
			DataForm dataForm = null;
			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (i > 0)
				{
					columns.append(", ");
				}
				columns.append(dataForm.getObject("name"));
				columns.append(" = ");
				if (dataForm.getInt("vflag") == 0)
				{
					columns.append(" ? ");
				}
				else if (dataForm.getInt("vflag") == 1)
				{
					columns.append(dataForm.getObject("value"));
				}
				else if (dataForm.getInt("vflag") == 3)
				{
					// pure
				}
				else
				{
					columns.append("'");
					columns.append(dataForm.getObject("value"));
					columns.append("'");
				}
			}
			StringBuffer query = new StringBuffer();
			query.append("UPDATE ");
			query.append(tableName);
			query.append(" SET ");
			query.append(columns);
			if (!StringUtil.isNull(where))
			{
				query.append(" WHERE ");
				query.append(where);
			}

			return query.toString();
		}
		return null;
	}

	/**
	 * WHERE 1 = 1 plus parseWhere is added only when whereList has items; pair it with
	 * getInputParam so SET values are bound before WHERE values.
	 */
	protected String getModifyQuery(String tableName, List dataList, List whereList)
	{
		if (dataList != null && dataList.size() > 0)
		{
			int listSize = dataList.size();
			StringBuffer columns = new StringBuffer();
			DataForm dataForm = null;
			StringBuffer query = new StringBuffer();

			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (i > 0)
				{
					columns.append(", ");
				}
				columns.append(dataForm.getObject("name"));
				columns.append(" = ");
				if (dataForm.getInt("vflag") == 0)
				{
					columns.append(" ? ");
				}
				else if (dataForm.getInt("vflag") == 1)
				{
					columns.append(dataForm.getObject("value"));
				}
				else if (dataForm.getInt("vflag") == 3)
				{
					// pure
				}
				else
				{
					columns.append("'");
					columns.append(dataForm.getObject("value"));
					columns.append("'");
				}
			}
			query.append("UPDATE ");
			query.append(tableName);
			query.append(" SET ");
			query.append(columns);
			if (whereList != null && whereList.size() > 0)
			{
				query.append(" WHERE 1 = 1 ");
				query.append(parseWhere(whereList));
			}

			return query.toString();
		}
		return null;
	}

	/**
	 * SET list followed by FROM over the joined selectTableList and an optional WHERE text;
	 * selectTableList must be non-null.
	 */
	protected String getModifySubQuery(String tableName, List dataList, String where, List selectTableList)
	{
		if (dataList != null && dataList.size() > 0)
		{
			int listSize = dataList.size();
			DataForm dataForm = null;
			StringBuffer columns = new StringBuffer();
			for (int i = 0; i < listSize; i++)
			{
				dataForm = (DataForm) dataList.get(i);
				if (i > 0)
				{
					columns.append(", ");
				}
				columns.append(dataForm.getObject("name"));
				columns.append(" = ");
				if (dataForm.getInt("vflag") == 0)
				{
					columns.append(" ? ");
				}
				else if (dataForm.getInt("vflag") == 1)
				{
					columns.append(dataForm.getObject("value"));
				}
				else if (dataForm.getInt("vflag") == 3)
				{
					// pure
				}
				else
				{
					columns.append("'");
					columns.append(dataForm.getObject("value"));
					columns.append("'");
				}
			}
			int selectTableSize = selectTableList.size();
			StringBuffer selectTable = new StringBuffer();
			for (int i = 0; i < selectTableSize; i++)
			{
				dataForm = (DataForm) selectTableList.get(i);
				if (i > 0)
				{
					if (dataForm.getInt("join_type") == 1)
					{
						// LEFT OUTER JOIN
						selectTable.append(" LEFT OUTER JOIN ");
					}
					else
					{
						// INNER JOIN
						selectTable.append(" INNER JOIN ");
					}
				}
				selectTable.append(dataForm.getObject("name"));
				if (i > 0)
				{
					selectTable.append(" ON ");
					selectTable.append(dataForm.getObject("join_on"));
				}
			}
			StringBuffer query = new StringBuffer();
			query.append("UPDATE ");
			query.append(tableName);
			query.append(" SET ");
			query.append(columns);
			query.append(" FROM ");
			query.append(selectTable);
			if (!StringUtil.isNull(where))
			{
				query.append(" WHERE ");
				query.append(where);
			}
			return query.toString();
		}
		return null;
	}

	/**
	 * where is appended without a check, so it must be non-empty condition text.
	 */
	protected String getDeleteQuery(String tableName, String where)
	{
		StringBuffer query = new StringBuffer();
		query.append("DELETE FROM ");
		query.append(tableName);
		query.append(" WHERE ");
		query.append(where);
		return query.toString();
	}

	/**
	 * Always writes WHERE 1 = 1, so a null or empty whereList yields a DELETE that matches every
	 * row of the table.
	 */
	protected String getDeleteQuery(String tableName, List whereList)
	{
		StringBuffer query = new StringBuffer();
		query.append("DELETE FROM ");
		query.append(tableName);

		query.append(" WHERE 1 = 1 ");
		if (whereList != null && whereList.size() > 0)
		{
			query.append(parseWhere(whereList));
		}
		return query.toString();
	}

	
	/**
	 * Selects MIN(column) wrapped by DBMSUtil.getIsNull with "0" as the fallback text, filtered by
	 * parseWhere(whereList).
	 */
	protected String getMinIdxQuery(String tableName, String columnName, List whereList)
	{
		final StringBuffer query = new StringBuffer();
		query.append("SELECT ");
		query.append( DBMSUtil.getIsNull("MIN(" + columnName + ")", "0"));
		query.append(" FROM ");
		query.append(tableName);
		query.append(" WHERE 1 = 1 ");
		query.append(parseWhere(whereList));
		return query.toString();
	}

	/**
	 * query 실행 결과가 없는 경우에도 0을 반환한다.
	 * 
	 * @param whereList whereList (null 일수 있음)
	 * @return String
	 */
	protected String getMaxIdxQuery(String tableName, String columnName, List whereList)
	{
		// A null whereList leaves only WHERE 1 = 1, because parseWhere returns an empty buffer for
		// null.
		final StringBuffer query = new StringBuffer();
		query.append("SELECT ");
		query.append( DBMSUtil.getIsNull("MAX(" + columnName + ")", "0"));
		query.append(" FROM ");
		query.append(tableName);
		query.append(" WHERE 1 = 1 ");
		query.append(parseWhere(whereList));
		return query.toString();
	}
	
	/**
	 * @param tableName 테이블명
	 * @param columnName 가져올컬럼명(데이터형태 INT)
	 * @param whereList where 문 List객체형태
	 * @return String 쿼리반환
	 */
	protected String getIntQuery(String tableName, String columnName, List whereList)
	{
		// Selects the given column expression under parseWhere conditions; getString and
		// getInteger read column 1 of the result as text or int.
		final StringBuffer query = new StringBuffer();
		
		query.append("SELECT ");
		query.append(columnName);
		query.append(" FROM ");
		query.append(tableName);
		query.append(" WHERE 1 = 1 ");
		query.append(parseWhere(whereList));
		
		return query.toString();
	}
	
	/**
	 * @param tableName 테이블명
	 * @param columnName 가져올컬럼명(데이터형태 INT)
	 * @param whereList where 문 String객체형태
	 * @return String 쿼리반환
	 */
	protected String getIntQuery(String tableName, String columnName, String whereList)
	{
		// whereList here is raw SQL appended after WHERE 1 = 1, so it must start with AND or OR,
		// e.g. " AND IDX = ?", with its values bound separately.
		final StringBuffer query = new StringBuffer();
		
		query.append("SELECT ");
		query.append(columnName);
		query.append(" FROM ");
		query.append(tableName);
		query.append(" WHERE 1 = 1 ");
		query.append(whereList);

		return query.toString();
	}

	/**
	 * FOR UPDATE locks the selected row for the rest of the caller's transaction; isUpdateClob
	 * uses it to obtain a writable CLOB locator.
	 */
	protected String getContentsModifyQuery(String tableName, String columnName, List searchList)
	{
		final StringBuffer query = new StringBuffer();
		query.append("SELECT ");
		query.append(columnName);
		query.append(" FROM ");
		query.append(tableName);
		query.append(" WHERE 1 = 1 ");
		query.append(parseWhere(searchList));
		query.append(" FOR UPDATE");
		return query.toString();
	}

	/**
	 * 입력처리를 위한 파라미터 리스트 반환
	 * 
	 * @param dataList dataList
	 * @return dataList value List 객체 반환
	 */
	public static List getParam(List dataList)
	{
		// Bind values for statements built from a single DataForm list, with no separate WHERE
		// values.
		return getInputParam(dataList, null);
	}

	/**
	 * 입력 처리를 위한 값을 배열에 넣는다.
	 * 
	 * @param dataList dataList
	 * @param whereList whereList
	 * @return dataList value를 차례로 반환
	 */
	public static List getInputParam(List dataList, List whereList)
	{
		// Returns null only when both lists are null; otherwise data values come first and where
		// values after them, matching the placeholder order in "UPDATE ... SET ... WHERE ...".
		if (dataList == null && whereList == null) return null;

		List param = null;

		if (dataList != null)
		{
			param = new ArrayList();
			param.addAll(getParamList(dataList));
		}

		if (whereList != null)
		{
			if (param == null)
			{
				param = new ArrayList();
			}
			param.addAll(getParamList(whereList));
		}
		return param;
	}

	/**
	 * 입력일때 List의 모든 데이터를 리스트에 넣는다.
	 * 
	 * @param dataList dataList
	 * @param selectTableList selectTableList
	 * @param whereList whereList
	 * @return 리스트 반환
	 */
	protected List getInputParam(List dataList, List selectTableList, List whereList)
	{
		// Three-list form ordered data, select tables, where, for statements whose join items also
		// carry values.
		if (dataList == null && selectTableList == null && whereList == null) return null;
		
		List param = null;

		if (dataList != null)
		{
			param = new ArrayList();
			param.addAll(getParamList(dataList));
		}

		if (selectTableList != null)
		{
			if (param == null)
			{
				param = new ArrayList();
			}
			param.addAll(getParamList(selectTableList));
		}

		if (whereList != null)
		{
			if (param == null)
			{
				param = new ArrayList();
			}
			param.addAll(getParamList(whereList));
		}
		return param;
	}

	/**
	 * QueryFormatDataList의 항목을 vflag에 따라 값을 반환
	 * 
	 * @param dataList QueryFormatDataList 객체
	 * @return value의 값을 List형태로 리턴
	 */
	static protected List getParamList(List dataList)
	{
		// Collects values only from items whose vflag is unset or 3, wrapping them through
		// DBMSUtil when flag is like, like_pre or like_post; the list must line up one-to-one with
		// the placeholders the builders emitted.
		if (dataList == null)
		{
			return null;
		}

		DataForm dataForm = null;
		final List param = new ArrayList();
		final int listSize = dataList.size();

		for (int i = 0; i < listSize; i++)
		{
			dataForm = (DataForm) dataList.get(i);
			if (dataForm.getObject("vflag") == null || dataForm.getInt("vflag") == 3)
			{
				// like, like_pre and like_post differ only in the mode passed to
				// DBMSUtil.getLikeKeyword (none, 2 and 1), and the item's isclob value is
				// forwarded in each case.
				if (dataForm.isEquals("flag", "like"))
				{
					param.add(DBMSUtil.getLikeKeyword(dataForm.getObject("value"), dataForm.getInt("isclob")));
				}
				else if (dataForm.isEquals("flag", "like_pre"))
				{
					param.add(DBMSUtil.getLikeKeyword(dataForm.getObject("value"), 2, dataForm.getInt("isclob")));
				}
				else if (dataForm.isEquals("flag", "like_post"))
				{
					param.add(DBMSUtil.getLikeKeyword(dataForm.getObject("value"), 1, dataForm.getInt("isclob")));
				}
				else
				{
					param.add(dataForm.getObject("value"));
				}
			}
		}

		return param;
	}

	/**
	 * QueryFormatDataList의 항목을 vflag에 따라 값을 반환
	 * 
	 * @param dataList QueryFormatDataList 객체
	 * @return value의 값을 List형태로 리턴
	 */
	static protected List getParamList(JSONArray dataList)
	{
		// JSON counterpart reading the same keys through JSONObjectUtil; values are added as
		// strings.
		if (dataList == null)
		{
			return null;
		}

		JSONObject dataForm = null;
		final List param = new ArrayList();
		final int listSize = dataList.size();

		for (int i = 0; i < listSize; i++)
		{
			dataForm = dataList.getJSONObject(i);
			if (JSONObjectUtil.isNull(dataForm, "vflag") || JSONObjectUtil.getInt(dataForm, "vflag") == 3)
			{
				if (JSONObjectUtil.isEquals(dataForm, "flag", "like"))
				{
					param.add(DBMSUtil.getLikeKeyword(JSONObjectUtil.getString(dataForm, "value"), JSONObjectUtil.getInt(dataForm, "isclob")));
				}
				else if (JSONObjectUtil.isEquals(dataForm, "flag", "like_pre"))
				{
					param.add(DBMSUtil.getLikeKeyword(JSONObjectUtil.getString(dataForm, "value"), 2, JSONObjectUtil.getInt(dataForm, "isclob")));
				}
				else if (JSONObjectUtil.isEquals(dataForm, "flag", "like_post"))
				{
					param.add(DBMSUtil.getLikeKeyword(JSONObjectUtil.getString(dataForm, "value"), 1, JSONObjectUtil.getInt(dataForm, "isclob")));
				}
				else
				{
					param.add(JSONObjectUtil.getString(dataForm, "value"));
				}
			}
		}

		return param;
	}

	/**
	 * QuertFortDate 객체의 리스트의 항목을 값에 따라 Where 문을 재구성
	 * 
	 * @param list
	 * @return where sql 문을 반환한다.
	 */
	public StringBuffer parseWhere(List list)
	{
		// Turns DataForm items into a condition tail where each piece starts with " AND " or " OR
		// ", so it must follow a predicate such as WHERE 1 = 1; the link codes drive grouping, and
		// a null list gives an empty buffer.
		final StringBuffer query = new StringBuffer();
		
		if (list == null) return query;
		
		DataForm dataForm = null;
		int listSize = list.size();
		int tempLink = 0;
		
		for (int i = 0; i < listSize; i++)
		{
			dataForm = (DataForm) list.get(i);

			// After a link 33 item, which only opened a parenthesis, the next item gets no
			// connector, so the group starts directly with its condition.
			if (tempLink != 33)
			{
				// Leaving a run of link 2 items closes its parenthesis, except when the next item
				// is link 5, which closes the group itself.
				if (tempLink == 2 && dataForm.getInt("link") != 2 && dataForm.getInt("link") != 5)
				{
					query.append(")");
				}
				if (dataForm.getInt("link") != 44)
				{
					// Consecutive link 2 items, or a link 2 after link 5, join with OR; link 5 and
					// 22 always join with OR; other codes such as 0, 3 or 4 join with AND, and
					// link 44 adds no connector.
					if ((tempLink == 2 || tempLink == 5) && dataForm.getInt("link") == 2)
					{
						query.append(" OR ");
					}
					else if (dataForm.getInt("link") == 5 || dataForm.getInt("link") == 22)
					{
						query.append(" OR ");
					}
					else
					{
						query.append(" AND ");
					}
				}
			}
			// Evaluates as ((tempLink != 2) && link == 2) || link == 3 || link == 33: a run of 2s
			// opens once at its first item, while 3 and 33 open on every item.
			if ((tempLink != 2) && dataForm.getInt("link") == 2 || dataForm.getInt("link") == 3
							|| dataForm.getInt("link") == 33)
			{
				query.append("(");
			}
			// Link 33 and 44 items only carry parentheses, so their name, flag and value are
			// ignored.
			if (dataForm.getInt("link") != 33 && dataForm.getInt("link") != 44)
			{
				if (dataForm.isEquals("flag", "like") || dataForm.isEquals("flag", "like_pre") || dataForm.isEquals("flag", "like_post"))
				{
					query.append(DBMSUtil.toLikeColumn(dataForm));
				}
				else
				{
					// A flag is written verbatim between name and value, so flag ">=" gives "N >=
					// ? ", while no flag means "=".
					query.append(dataForm.getObject("name"));
					
					if (dataForm.getObject("flag") == null)
					{
						query.append(" = ");
					}
					else
					{
						query.append(" ");
						query.append(dataForm.getObject("flag"));
						query.append(" ");
					}
					
					if (dataForm.getInt("vflag") == 0)
					{
						// user input
						query.append(" ? ");
					}
					else if (dataForm.getInt("vflag") == 1)
					{
						// method, function
						query.append(dataForm.getObject("value"));
					}
					else if (dataForm.getInt("vflag") == 3)
					{
						// pure
					}
					else
					{
						// constant
						query.append("'");
						query.append(dataForm.getObject("value"));
						query.append("'");
					}
				}
			}
			// Link 4, 5 and 44 close a group; ignoring extra spaces, links [0, 2, 2, 0] on A, B,
			// C, D with vflag 0 give " AND A = ? AND (B = ? OR C = ?) AND D = ?", and [33, 0, 22,
			// 44] on X, Y, Z, W give " AND (Y = ? OR Z = ?)".
			if (dataForm.getInt("link") == 4 || dataForm.getInt("link") == 5 || dataForm.getInt("link") == 44)
			{
				query.append(")");
			}
			
			tempLink = dataForm.getInt("link");
		}
		
		// A list that ends inside a link 2 run still gets its closing parenthesis here.
		if (tempLink == 2)
		{
			query.append(")");
		}

		return query;
	}

	/**
	 * 리스트의 항목으로 Order By 구문을 구성
	 * 
	 * @param list 정렬 항목 리스트
	 * @return query --> Where 절을 제외한 Order By 이후의 구문을 추출
	 */
	public StringBuffer getOrderBy(List list)
	{
		// No default, so a null or empty list gives an empty buffer.
		return getOrderBy(list, null);
	}

	/**
	 * Joins "name value" pairs with ", ", using defaultValue only when the list is null or empty;
	 * [REG_IDX with value DESC, TITLE without value] gives "REG_IDX DESC, TITLE ".
	 */
	public StringBuffer getOrderBy(List list, String defaultValue)
	{
		StringBuffer query = new StringBuffer();
		if (list == null) return StringUtil.isNull(defaultValue) ? query : query.append(defaultValue);
		
		int listSize = list.size();
		if (listSize <= 0) return StringUtil.isNull(defaultValue) ? query : query.append(defaultValue);
		
		DataForm dataForm = null;

		for (int i = 0; i < listSize; i++)
		{
			dataForm = (DataForm) list.get(i);
			
			if (i > 0)
			{
				query.append(", ");
			}
			
			query.append(dataForm.getObject("name"));
			query.append(" ");
			
			if (!dataForm.isNull("value"))
			{
				query.append(dataForm.getObject("value"));
			}
		}

		return query;
	}

	/**
	 * QuertFortDate 객체의 리스트의 항목을 값에 따라 Where 문을 재구성
	 * 
	 * @param list
	 * @return where sql 문을 반환한다.
	 */
	public StringBuffer parseWhere(JSONArray list)
	{
		// JSON variant with fewer link codes: 2 groups with OR, 22 joins with OR, 3 opens and 4
		// closes a parenthesis; there is no like handling and no 33 or 44, so every item writes a
		// condition.
		final StringBuffer query = new StringBuffer();
		if (list == null) return query;

		JSONObject dataForm = null;
		int tempLink = 0;
		int link = 0;
		int vflag = 0;
		String flag = null;
		String value = null;

		for (int i = 0; i < list.size(); i++)
		{
			dataForm = list.getJSONObject(i);
			link = JSONObjectUtil.getInt(dataForm, "link");
			
			vflag = JSONObjectUtil.getInt(dataForm, "vflag");
			flag = JSONObjectUtil.getString(dataForm, "flag");
			value = JSONObjectUtil.getString(dataForm, "value");

			if (tempLink == 2 && link != 2)
			{
				query.append(")");
			}

			// Evaluates as (tempLink == 2 && link == 2) || link == 22; link 5 has no special
			// meaning in this version.
			if (tempLink == 2 && link == 2 || link == 22)
				query.append(" OR ");
			else query.append(" AND ");

			if (tempLink != 2 && link == 2 || link == 3) query.append("(");

			query.append(JSONObjectUtil.getString(dataForm, "name"));

			if (flag == null)
			{
				query.append(" = ");
			}
			else
			{
				query.append(" ");
				query.append(flag);
				query.append(" ");
			}
			if (vflag == 0)
			{
				// user input
				query.append(" ? ");
			}
			else if (vflag == 1)
			{
				// method, function
				query.append(value);
			}
			else if (vflag == 3)
			{
				// pure
			}
			else
			{
				// constant
				query.append("'");
				query.append(value);
				query.append("'");
			}

			if (link == 4)
				query.append(")");

			tempLink = link;
		}

		// Closes an open link 2 run at the end of the list.
		if (tempLink == 2) query.append(")");

		return query;
	}

	/**
	 * 리스트의 항목으로 Order By 구문을 구성
	 * 
	 * @param list 정렬 항목 리스트
	 * @return query --> Where 절을 제외한 Order By 이후의 구문을 추출
	 */
	public StringBuffer getOrderBy(JSONArray list)
	{
		return getOrderBy(list, null);
	}

	/**
	 * JSON counterpart of the DataForm ORDER BY builder, with the same default and the same
	 * trailing space after a name without value.
	 */
	public StringBuffer getOrderBy(JSONArray list, String defaultValue)
	{
		final StringBuffer query = new StringBuffer();
		if (list == null) return StringUtil.isNull(defaultValue) ? query : query.append(defaultValue);

		final int listSize = list.size();
		if (listSize <= 0) return StringUtil.isNull(defaultValue) ? query : query.append(defaultValue);

		JSONObject dataForm = null;
		
		for (int i = 0; i < listSize; i++)
		{
			dataForm = list.getJSONObject(i);
			if (i > 0)
			{
				query.append(", ");
			}
			query.append(JSONObjectUtil.getString(dataForm, "name"));
			query.append(" ");
			if (!JSONObjectUtil.isNull(dataForm, "value"))
			{
				query.append(JSONObjectUtil.getString(dataForm, "value"));
			}
		}
		return query;
	}

	/**
	 * columnList builds the INSERT text and dataList supplies one inner List of values per row;
	 * the INSERT needs one more placeholder than each row has values, for the running key starting
	 * at maxIdx+1.
	 */
	public int isBatchRegister(Connection conn, String tableName, List columnList, List dataList, int maxIdx)
					throws SQLException
	{
		return executeBatch(conn, getRegisterQuery(tableName, columnList), dataList, maxIdx);
	}

	/**
	 * Same with an optional fixed key; pass -1 for maxIdx or idx to leave that key out.
	 */
	public int isBatchRegisterKey(Connection conn, String tableName, List columnList, List dataList, int maxIdx, int idx)
					throws SQLException
	{
		return executeBatchKey(conn, getRegisterQuery(tableName, columnList), dataList, maxIdx, idx);
	}
	
	/**
	 * Batches rows into an INSERT built from columnList with no extra keys, on the caller's
	 * connection and transaction.
	 */
	public int isBatchRegister(Connection conn, String tableName, List columnList, List dataList)
					throws SQLException
	{
		return executeBatch(conn, getRegisterQuery(tableName, columnList), dataList);
	}

	/**
	 * Owns its connection and transaction; returns false both for empty input and for a failure,
	 * because executeBatch reports 0 in both cases.
	 */
	public boolean isBatchRegister(String tableName, List columnList, List dataList)
					throws SQLException
	{
		if (executeBatch(getRegisterQuery(tableName, columnList), dataList) > 0) { return true; }
		
		return false;
	}

	/**
	 * 새로운 레코드 삽입 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 */
	public int isRegister(Connection conn, String tableName, List dataList)
					throws SQLException
	{
		// getParam output goes through the List update worker, so empty-string values are stored
		// as NULL.
		return executeUpdate(conn, getRegisterQuery(tableName, dataList), getParam(dataList));
	}

	/**
	 * 새로운 레코드 삽입 처리
	 * 
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 */
	public boolean isRegister(String tableName, List dataList)
					throws DAOException
	{
		// Wraps naming and SQL failures in DAOException; false means the INSERT ran but affected
		// no rows.
		try
		{
			if (executeUpdate(getRegisterQuery(tableName, dataList), getParam(dataList)) > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTable 삽입된 데이터 테이블 명
	 * @return 처리성공시 true 실패시 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isRegisterSub(String tableName, List dataList, String selectTable)
					throws DAOException
	{
		// A typed null selects the String selectWhere overload; a bare null would be ambiguous
		// with the List overload.
		String selectWhere = null;
		return isRegisterSub(tableName, dataList, selectTable, selectWhere);
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTable 삽입된 데이터 테이블 명
	 * @param selectWhere dataList 객체에 지정되지 않은 sql select 문의 where 내용
	 * @return 처리성공시 true 실패시 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isRegisterSub(String tableName, List dataList, String selectTable, String selectWhere)
					throws DAOException
	{
		// Binds only dataList values, so selectWhere must be complete literal SQL.
		try
		{
			if (executeUpdate(getRegisterSubQuery(tableName, dataList, selectTable, selectWhere), getParam(dataList)) > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTable 삽입된 데이터 테이블 명
	 * @param selectWhereList selectWhereList 객체 List
	 * @return 처리성공시 true 실패시 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isRegisterSub(String tableName, List dataList, String selectTable, List selectWhereList)
					throws DAOException
	{
		// Binds data values, then where values via getInputParam, matching the select-list
		// placeholders before the WHERE placeholders.
		try
		{
			if (executeUpdate(getRegisterSubQuery(tableName, dataList, selectTable, selectWhereList),
							getInputParam(dataList, selectWhereList)) > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTable 삽입된 데이터 테이블 명
	 * @param selectWhereList selectWhereList 객체 List
	 */
	public int isRegisterSub(Connection conn, String tableName, List dataList, String selectTable, List selectWhereList)
					throws SQLException
	{
		// Caller-connection form; it runs inside the caller's transaction and leaves commit to the
		// caller.
		return executeUpdate(conn, getRegisterSubQuery(tableName, dataList, selectTable, selectWhereList), getInputParam(dataList, selectWhereList));
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTableList 삽입된 데이터 테이블 List 객체
	 * @param selectWhereList selectWhereList 객체 List
	 */
	public int isRegisterSub(Connection conn, String tableName, List dataList, List selectTableList, List selectWhereList)
					throws SQLException
	{
		// Join-list form; getInputParam receives only dataList and whereList, so the join ON text
		// must not need bound values.
		return executeUpdate(conn, getRegisterSubQuery(tableName, dataList, selectTableList, selectWhereList),
						getInputParam(dataList, selectWhereList));
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTable 삽입된 데이터 테이블 명
	 * @param selectWhere dataList 객체에 지정되지 않은 sql select 문의 where 내용
	 */
	public int isRegisterSub(Connection conn, String tableName, List dataList, String selectTable, String selectWhere)
					throws SQLException
	{
		// selectWhere is literal SQL; only dataList values are bound.
		return executeUpdate(conn, getRegisterSubQuery(tableName, dataList, selectTable, selectWhere), getParam(dataList));
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTable 삽입된 데이터 테이블 명
	 * @param selectWhere dataList 객체에 지정되지 않은 sql select 문의 where 내용
	 * @param selectWhereList select 문의 where 파라미터 값 리스트
	 */
	public int isRegisterSub(Connection conn, String tableName, List dataList, String selectTable, String selectWhere, List selectWhereList)
					throws SQLException
	{
		// Appends raw selectWhereList values, not DataForm items, after the data values so they
		// fill placeholders written into selectWhere.
		List param = getParam(dataList);
		
		if (param == null)
		{
			param = new ArrayList();
		}
		
		if (selectWhereList != null)
		{
			param.addAll(selectWhereList);
		}

		return executeUpdate(conn, getRegisterSubQuery(tableName, dataList, selectTable, selectWhere), param);
	}

	/**
	 * 새로은 레코드를 다른 테이블 데이타로 삽입 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삽입 테이블 명
	 * @param dataList 전달 파라미터 리스트 객체
	 * @param selectTableList 삽입후 데이터 테이블
	 * @param selectWhere dataList 객체에 지정되지 않은 sql select 문의 where 내용
	 * @param selectWhereList select 문의 where 파라미터 값 리스트
	 */
	public int isRegisterSub(Connection conn, String tableName, List dataList, List selectTableList, String selectWhere, List selectWhereList)
					throws SQLException
	{
		// Join-list counterpart that also appends raw selectWhereList values after the data
		// values.
		List param = getParam(dataList);
		
		if (param == null)
		{
			param = new ArrayList();
		}
		
		if (selectWhereList != null)
		{
			param.addAll(selectWhereList);
		}
		
		return executeUpdate(conn, getRegisterSubQuery(tableName, dataList, selectTableList, selectWhere), param);
	}

	/**
	 * One UPDATE text built from columnList and whereList is executed once per inner List of
	 * dataList; each row carries SET values and then WHERE values in placeholder order.
	 */
	public int isBatchModify(Connection conn, String tableName, List columnList, List dataList, List whereList)
					throws SQLException
	{
		return executeBatch(conn, getModifyQuery(tableName, columnList, whereList), dataList);
	}
	
	/**
	 * Own-connection form; true when at least one row was batched.
	 */
	public boolean isBatchModify(String tableName, List columnList, List dataList, List whereList)
					throws SQLException
	{
		if (executeBatch(getModifyQuery(tableName, columnList, whereList), dataList) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Batches an UPDATE built by getModifyQuery with the whereList conditions; rows hold SET
	 * values followed by WHERE values.
	 */
	public boolean isBatchRegister(String tableName, List columnList, List dataList, List whereList)
					throws SQLException
	{
		if (executeBatch(getModifyQuery(tableName, columnList, whereList), dataList) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * where is literal SQL; each row holds the SET values plus values for any placeholders in
	 * where.
	 */
	public int isBatchModify(Connection conn, String tableName, List columnList, List dataList, String where)
					throws SQLException
	{
		return executeBatch(conn, getModifyQuery(tableName, columnList, where), dataList);
	}
	
	/**
	 * Own-connection form of the literal-where batch update.
	 */
	public boolean isBatchModify(String tableName, List columnList, List dataList, String where)
					throws SQLException
	{
		if (executeBatch(getModifyQuery(tableName, columnList, where), dataList) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Also batches the getModifyQuery UPDATE with a literal where; true when at least one row was
	 * batched.
	 */
	public boolean isBatchRegister(String tableName, List columnList, List dataList, String where)
					throws SQLException
	{
		if (executeBatch(getModifyQuery(tableName, columnList, where), dataList) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Binds SET values from dataList only, so where must be complete text.
	 */
	public int isModify(Connection conn, String tableName, List dataList, String where)
					throws SQLException
	{
		return executeUpdate(conn, getModifyQuery(tableName, dataList, where), getParam(dataList));
	}

	/**
	 * Binds SET values, then where values, through getInputParam.
	 */
	public int isModify(Connection conn, String tableName, List dataList, List whereList)
					throws SQLException
	{
		return executeUpdate(conn, getModifyQuery(tableName, dataList, whereList), getInputParam(dataList, whereList));
	}

	/**
	 * Own-connection update; false when no row matched.
	 */
	public boolean isModify(String tableName, List dataList, String where)
		throws DAOException
	{
		try
		{
			if (executeUpdate(getModifyQuery(tableName, dataList, where), getParam(dataList)) > 0)
			{
				return true;
			} 
			else 
			{
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		} 
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 레코드 변경 처리
	 * 
	 * @param tableName 변경 테이블 명
	 * @param dataList 변경대상 데이터 리스트 객체
	 * @param where sql 문의 where 절
	 * @param whereList whereList 객체
	 * @return 처리성공시 true,그렇지 않으면 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isModify(String tableName, List dataList, String where, List whereList)
		throws DAOException
	{
		// Builds the UPDATE with a literal where but binds dataList values followed by whereList
		// values, so the whereList items fill placeholders written into where.
		try
		{
			if (executeUpdate(getModifyQuery(tableName, dataList, where), getInputParam(dataList, whereList)) > 0)
			{
				return true;
			} 
			else 
			{
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		} 
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 레코드 변경 처리
	 * 
	 * @param tableName 변경 테이블 명
	 * @param dataList 변경대상 데이터 List 객체
	 * @param whereList where 문을 구성하는 List 객체
	 * @return 처리성공시 true,그렇지 않으면 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isModify(String tableName, List dataList, List whereList)
		throws DAOException
	{
		// Own-connection update built from item lists for both SET and WHERE.
		try
		{
			if (executeUpdate(getModifyQuery(tableName, dataList, whereList), getInputParam(dataList, whereList)) > 0)
			{
				return true;
			} else {
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 레코드 삭제 처리
	 * 
	 * @param tableName 삭제 대상 Table 이름
	 * @param whereList where 문을 구성하는 List 객체
	 * @return 처리성공시 true,그렇지 않으면 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isDelete(String tableName, List whereList)
		throws DAOException
	{
		// A null whereList builds a DELETE with no conditions and binds nothing, so every row of
		// the table is removed.
		try
		{
			if (executeUpdate(getDeleteQuery(tableName, whereList), getParam(whereList)) > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 레코드 삭제 처리
	 * 
	 * @param fnIdx fnIdx
	 * @param where sql 문의 where 절을 만들기 위한 정보
	 * @return 처리성공시 true,그렇지 않으면 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isDelete(int fnIdx, String where) throws DAOException
	{
		try
		{
			// The table name is built from fnIdx, so fnIdx 7 targets "RBS_BOARD_7_INFO"; where is
			// literal SQL with no bound values.
			if (executeUpdate(getDeleteQuery("RBS_BOARD_" + fnIdx + "_INFO ", where)) > 0) { return true; }
			else return false;
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 레코드 삭제 처리
	 * 
	 * @param tableName 삭제 테이블 명
	 * @param whereColumn sql 문의 where 절
	 * @param whereList where 절 파라미터 값 리스트
	 * @return 처리성공시 true,그렇지 않으면 false
	 * @throws DAOException DAO 예외처리
	 */
	public boolean isDelete(String tableName, String whereColumn, List whereList)
		throws DAOException
	{
		try
		{
			// whereColumn is literal condition text and whereList holds raw bind values, bound
			// through the NULL-mapping List worker.
			if (executeUpdate(getDeleteQuery(tableName, whereColumn), whereList) > 0) { return true; }
			else return false;
		}
		catch (NamingException e)
		{
			throw new DAOException(e);
		}
		catch (SQLException e)
		{
			throw new DAOException(e);
		}
	}

	/**
	 * 레코드 삭제 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삭제 테이블 명
	 * @param where sql 문의 where 절을 만들기 위한 정보
	 */
	public int isDelete(Connection conn, String tableName, String where) throws SQLException
	{
		// Runs the literal-where DELETE on the caller's connection.
		return executeUpdate(conn, getDeleteQuery(tableName, where));
	}

	/**
	 * 레코드 삭제 처리
	 * 
	 * @param conn Connection 객체
	 * @param tableName 삭제 테이블 명
	 * @param whereList where 문을 구성하는 List 객체
	 */
	public int isDelete(Connection conn, String tableName, List whereList)
					throws SQLException
	{
		// Item-list DELETE on the caller's connection; a null whereList again removes every row.
		return executeUpdate(conn, getDeleteQuery(tableName, whereList), getParam(whereList));
	}

	/**
	 * Literal condition text with raw bind values on the caller's connection.
	 */
	public int isDelete(Connection conn, String tableName, String whereColumn, List whereList) throws SQLException
	{
		return executeUpdate(conn, getDeleteQuery(tableName, whereColumn), whereList);
	}

	/**
	 * 처리위한 select min문 쿼리를 생성하여 실행 결과 반환
	 * 
	 * @param tableName tableName
	 * @param columnName columnName
	 * @param searchList searchList
	 * @return 최소 idx값 반환
	 */
	public int getMinIdx(String tableName, String columnName, List searchList)
	{
		// 0 comes back both when no rows match and when the query fails, because queryInteger
		// swallows errors.
		return queryInteger(getMinIdxQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 처리위한 select min문 쿼리를 생성하여 실행 결과 반환
	 * 
	 * @param conn conn
	 * @param tableName tableName
	 * @param columnName columnName
	 * @param searchList searchList
	 * @return 최소 idx값 반환
	 * @throws Exception Exception
	 */
	public int getMinIdx(Connection conn, String tableName, String columnName, List searchList)
					throws Exception
	{
		// Caller-connection form; SQL errors propagate instead of becoming 0.
		return queryInteger(conn, getMinIdxQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 처리위한 select max문 쿼리를 생성하여 실행 결과 반환
	 * 
	 * @param tableName tableName
	 * @param columnName columnName
	 * @param searchList searchList
	 * @return 최대 idx값 반환
	 */
	public int getMaxIdx(String tableName, String columnName, List searchList)
	{
		// Same failure rule as getMinIdx, so 0 may also mean an error.
		return queryInteger(getMaxIdxQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 처리위한 select max문 쿼리를 생성하여 실행 결과 반환
	 * 
	 * @param conn conn
	 * @param tableName tableName
	 * @param columnName columnName
	 * @param searchList searchList
	 * @return 최대 idx값 반환
	 * @throws Exception Exception
	 */
	public int getMaxIdx(Connection conn, String tableName, String columnName, List searchList)
					throws Exception
	{
		// Caller-connection MAX lookup; SQL errors propagate.
		return queryInteger(conn, getMaxIdxQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 지정 컬럼의 값을 문자열로 반환
	 * 
	 * @param tableName
	 * @param columnName
	 * @param searchList
	 * @return value
	 */
	public String getString(String tableName, String columnName, List searchList)
	{
		// First column of the first matching row as text; null when nothing matched or the query
		// failed.
		return queryString(getIntQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 지정 컬럼의 값을 문자열로 반환
	 * 
	 * @param conn
	 * @param tableName
	 * @param columnName
	 * @param searchList
	 * @return value
	 */
	public String getString(Connection conn, String tableName, String columnName, List searchList)
					throws Exception
	{
		// Caller-connection form; errors propagate instead of becoming null.
		return queryString(conn, getIntQuery(tableName, columnName, searchList), getParam(searchList));
	}
	
	/**
	 * whereColumn is raw text appended after WHERE 1 = 1 and whereList holds raw bind values, e.g.
	 * whereColumn " AND IDX = ?" with a list holding 5.
	 */
	public int getInteger(String tableName, String columnName, String whereColumn, List whereList)
	{
		return queryInteger(getIntQuery(tableName, columnName, whereColumn), whereList);
	}
	/**
	 * 지정 컬럼의 정수값을 반환(값이 없는 경우에 0)
	 * 
	 * @param tableName
	 * @param columnName
	 * @param searchList
	 * @return value
	 */
	public int getInteger(String tableName, String columnName, List searchList)
	{
		// Conditions and bind values both come from searchList; failures give 0.
		return queryInteger(getIntQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 지정 컬럼의 정수값을 반환(값이 없는 경우에 0)
	 * 
	 * @param conn
	 * @param tableName
	 * @param columnName
	 * @param searchList
	 * @return value
	 */
	public int getInteger(Connection conn, String tableName, String columnName, List searchList)
					throws Exception
	{
		// Caller-connection form; errors propagate.
		return queryInteger(conn, getIntQuery(tableName, columnName, searchList), getParam(searchList));
	}

	/**
	 * 지정 컬럼의 정수값을 반환(값이 없는 경우에 0)
	 * 
	 * @param conn
	 * @param tableName
	 * @param columnName
	 * @param searchList
	 * @param searchDataList
	 * @return value
	 */
	public int getInteger(Connection conn, String tableName, String columnName, List searchList, List searchDataList)
					throws Exception
	{
		// Conditions come from the searchList items but bind values from searchDataList, so the
		// two lists may differ.
		return queryInteger(conn, getIntQuery(tableName, columnName, searchList), getParam(searchDataList));
	}

	/**
	 * 지정 컬럼의 정수값을 반환(값이 없는 경우에 0)
	 * 
	 * @param tableName
	 * @param columnName
	 * @param searchList
	 * @return value
	 */
	public int getInteger(String tableName, String columnName, List searchList, List searchDataList)
					throws Exception
	{
		// Own-connection form of the split condition/value lookup; failures give 0.
		return queryInteger(getIntQuery(tableName, columnName, searchList), getParam(searchDataList));
	}

	/**
	 * tableName, contentsName, searchList 로 FOR UPDATE 조회 후 CLOB 컬럼에 contentsValue 를 기록
	 * 
	 * @param conn
	 * @param tableName
	 * @param contentsName
	 * @param contentsValue
	 * @param searchList
	 * @return 입력 성공시 1 기본 0
	 * @throws java.sql.SQLException
	 * @throws java.io.IOException
	 */
	public int isUpdateClob(Connection conn, String tableName, String contentsName, String contentsValue, List searchList) throws java.sql.SQLException, java.io.IOException
	{
		// Locks the row with FOR UPDATE and writes contentsValue into its CLOB column; the lock
		// and the write belong to conn's transaction, which the caller commits.
		return executeUpdateClob(conn, getContentsModifyQuery(tableName, contentsName, searchList), getParam(searchList), contentsValue);
	}

	/**
	 * Copies every column of the current row into a new DataForm keyed by the lower-cased column
	 * name, converting by the driver's type name; the result set must already be positioned on a
	 * row.
	 */
	public DataForm getDataForm(ResultSet rs) throws SQLException
	{
		final DataForm dt = new DataForm();
		
		final ResultSetMetaData rsMetaData = rs.getMetaData();
		final int count = rsMetaData.getColumnCount();

		String dataFormName = null;
		String columnName = null;
		String type = null;
		int typeSize = 0;

		for (int i = 1; i <= count; i++)
		{
			columnName = rsMetaData.getColumnName(i);
			dataFormName = columnName.toLowerCase();
			type = rsMetaData.getColumnTypeName(i);
			typeSize = rsMetaData.getColumnDisplaySize(i);

			// Date and time types are formatted as yyyy-MM-dd HH:mm:ss and stored three ways: the
			// full text under name_timestamp, the part before the space under name, and the part
			// after it under name_time.
			if (type.equalsIgnoreCase("DATE") || type.equalsIgnoreCase("DATETIME") || type.endsWith("TIMESTAMP"))
			{
				// A NULL date stores nothing, so none of the three keys exists for that column.
				if (rs.getTimestamp(columnName) != null)
				{
					String[] values = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String value = sdf.format(rs.getTimestamp(columnName));
					dt.setObject(dataFormName+"_timestamp", value);		
					values = value.split(" ");
					dt.setObject(dataFormName, values[0]);
					
					if (values.length >= 2)
					{
						dt.setObject(dataFormName+"_time", values[1]);
					}
				}
			}
			else if (type.equalsIgnoreCase("CLOB") || type.equalsIgnoreCase("NClOB"))
			{
				// equalsIgnoreCase matches CLOB and NCLOB in any case; the stream is read fully
				// through readClobData, and on IOException the column is read again with
				// getString.
				try
				{
					if (rs.getCharacterStream(columnName) != null)
					{
						dt.setObject(dataFormName, readClobData(rs.getCharacterStream(columnName)));
					}
				}
				catch (java.io.IOException e)
				{
					dt.setObject(dataFormName, rs.getString(columnName));
				}
			}
			else if (type.equalsIgnoreCase("DECIMAL"))
			{
				try
				{
					// getObject is read first, and any exception from it or from getDouble sends
					// the column to the getString fallback.
					rs.getObject(columnName);
					dt.setObject(dataFormName, rs.getDouble(columnName));
				}
				catch (Exception e)
				{
					dt.setObject(dataFormName, rs.getString(columnName));
				}
			}
			else if (type.equalsIgnoreCase("INT") || type.equalsIgnoreCase("INTEGER") || type.equalsIgnoreCase("NUMBER"))
			{
				try
				{
					// INT, INTEGER and NUMBER columns use getInt, so a NULL is stored as 0 rather
					// than null.
					dt.setObject(dataFormName, rs.getInt(columnName));
				} 
				catch(Exception e)
				{
					dt.setObject(dataFormName, rs.getString(columnName));
				}
			}
			else
			{
				try
				{
					// Other types are stored as trimmed strings, so "ab  " becomes "ab"; a NULL is
					// stored as null, and a read error is printed and the column left out.
					if (rs.getString(columnName) != null) dt.setObject(dataFormName, rs.getString(columnName).trim());
					else dt.setObject(dataFormName, rs.getString(columnName));
				}
				catch(Exception e)
				{
					System.out.println("dataForm변환에러:"+e);
				}
			}
		}
		
		return dt;
	}
}
