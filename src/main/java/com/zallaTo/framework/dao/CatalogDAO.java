package com.zallaTo.framework.dao;

import com.zallaTo.framework.form.DataForm;
import com.zallaTo.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base DAO for running SELECT queries and mapping the result rows.
 */

public abstract class CatalogDAO extends DAOBase {

	protected CatalogDAO() {

	}

	/**
	 * Maps the current ResultSet row to a DataForm.
	 */
	@Override
	protected Object getDataTransferObject(ResultSet rs) throws SQLException {
		// Every row-mapping method funnels through here, so overriding getDataForm changes the
		// objects put into every list and map below.
		DataForm dt = getDataForm(rs);
		return dt;
	}

	/*
	 * Runs the SELECT query and returns its rows as a List of DataForm objects.
	 * @param query SELECT statement
	 */
	protected List getDataTransferObjectList(String query) {
		List list = null;

		// Connection and query failures are caught here and logged. The caller then gets null,
		// which cannot be told apart from a successful result that yields null.
		try {
			Connection conn = getConnection();
			try {
				list = getDataTransferObjectList(conn, query);
			} finally {
				// The connection is released in finally, so it goes back even when the query or
				// the row mapping throws.
				releaseConnection(conn);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e);
		}

		return list;
	}

	/*
	 * Runs the SELECT query with one parameter and returns its rows as a List of DataForm objects.
	 * @param query SELECT statement  @param param select param object
	 */
	protected List getDataTransferObjectList(String query, Object param) {
		List list = null;
		try {
			Connection conn = getConnection();
			try {
				list = getDataTransferObjectList(conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.out.println(e + " : " + query);
		}

		return list;
	}

	/*
	 * Runs the SELECT query with a parameter array and returns its rows as a List of DataForm objects.
	 * @param query SELECT statement  @param param select param objects
	 */
	protected List getDataTransferObjectList(String query, Object[] param) {
		List list = null;
		try {
			Connection conn = getConnection();

			try {
				list = getDataTransferObjectList(conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			// This overload swallows the exception and returns null, like the other
			// connection-managing wrappers.
			System.err.println(e + " 1111111111111: " + query);
		}

		return list;
	}

	/*
	 * Runs the SELECT query and returns its rows as a List of DataForm objects.
	 * @param conn Connection  @param query SELECT statement
	 */
	protected List getDataTransferObjectList(Connection conn, String query)
			throws SQLException {
		// This returns an empty list, never null, when there are no rows.
		List list = new ArrayList();

		Statement stmt = conn.createStatement();
		try {
			// This counter is never read.
			int i = 0;
			ResultSet rs = stmt.executeQuery(query);
			try {
				while (rs.next()) {
					list.add(getDataTransferObject(rs));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/*
	 * Runs the SELECT query with one parameter and returns its rows as a List of DataForm objects.
	 * @param conn Connection  @param query SELECT statement  @param param
	 * select param object
	 */
	protected List getDataTransferObjectList(Connection conn, String query,
			Object param) throws SQLException {
		ArrayList list = new ArrayList();

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			// A null param is not bound as SQL NULL, so it leaves the placeholder unset. Pass null
			// only for queries without a placeholder.
			if (param != null) {
				stmt.setObject(1, param);
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					list.add(getDataTransferObject(rs));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/*
	 * Runs the SELECT query with a parameter array and returns its rows as a List of
	 * DataForm objects, or null when there are no rows.
	 * @param conn Connection  @param query SELECT statement  @param param
	 * select param objects
	 */
	protected List getDataTransferObjectList(Connection conn, String query,
			Object[] param) throws SQLException {
		ArrayList list = null;

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				// Parameters are bound in array order to placeholders 1..n. A null array binds
				// nothing, so the query must then have no placeholders.
				for (int i = 0; i < param.length; i++) {
					stmt.setObject((i + 1), param[i]);
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					// The list is created only when a first row exists, so no rows gives null, not
					// an empty list. Callers must check for null.
					if (list == null) {
						list = new ArrayList();
					}
					list.add(getDataTransferObject(rs));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	protected List getDataObjectList(String query) {
		List list = null;

		try {
			Connection conn = getConnection();
			try {
				list = getDataObjectList(conn, query);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " : " + query);
		}

		return list;
	}

	/*
	 * Runs the SELECT query with one parameter and returns the first column of each row.
	 * @param query SELECT statement  @param param select param object
	 */
	protected List getDataObjectList(String query, Object param) {
		List list = null;
		try {
			Connection conn = getConnection();
			try {
				list = getDataObjectList(conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " : " + query);
		}

		return list;
	}

	/*
	 * Runs the SELECT query with a parameter list and returns the first column of each row.
	 * @param query SELECT statement  @param param select param objects
	 */
	protected List getDataObjectList(String query, List param) {
		List list = null;
		try {
			Connection conn = getConnection();
			try {
				list = getDataObjectList(conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " : " + query);
		}

		return list;
	}

	/*
	 * Runs the SELECT query and returns the first column of each row.
	 * @param conn Connection  @param query SELECT statement
	 */
	protected List getDataObjectList(Connection conn, String query)
			throws SQLException {
		ArrayList list = new ArrayList();
		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					// Only column 1 is read, and any other selected columns are ignored.
					list.add(rs.getObject(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/*
	 * Runs the SELECT query with one parameter and returns the first column of each row.
	 * @param conn Connection  @param query SELECT statement  @param param
	 * select param object
	 */
	protected List getDataObjectList(Connection conn, String query, Object param)
			throws SQLException {
		ArrayList list = new ArrayList();

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				stmt.setObject(1, param);
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					list.add(rs.getObject(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/*
	 * Runs the SELECT query with a parameter array and returns the first column of each row.
	 * @param conn Connection  @param query SELECT statement  @param param
	 * select param objects
	 */
	protected List getDataObjectList(Connection conn, String query,
			Object[] param) throws SQLException {
		ArrayList list = new ArrayList();

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.length; i++) {
					stmt.setObject((i + 1), param[i]);
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					list.add(rs.getObject(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/*
	 * Runs the SELECT query with a parameter list and returns the first column of each row.
	 * @param conn Connection  @param query SELECT statement  @param param select param objects
	 */
	protected List getDataObjectList(Connection conn, String query, List param)
			throws SQLException {
		ArrayList list = new ArrayList();

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					list.add(rs.getObject(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/**
	 * The connection is opened and released here. The result is null if anything fails, and
	 * otherwise the joined string, which may be empty.
	 */
	protected String getDataString(String splitStr, String query, List param) {
		String str = null;
		try {
			Connection conn = getConnection();
			try {
				str = getDataString(splitStr, conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " : " + query);
		}
		return str;
	}

	/*
	 * Joins the first column of all rows with splitStr (a comma when splitStr is empty).
	 */
	protected String getDataString(String splitStr, Connection conn,
			String query, List param) throws SQLException {
		StringBuffer str = new StringBuffer();
		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				int i = 0;
				while (rs.next()) {
					// The separator goes before every value except the first, so no separator
					// trails the result. With values 1, 2 and 3 and an empty splitStr, the result
					// is "1,2,3".
					if (i > 0) {
						if (isNull(splitStr)) {
							str.append(",");
						} else {
							str.append(splitStr);
						}
					}
					// StringBuffer.append(Object) writes a null column as "null".
					str.append(rs.getObject(1));
					i++;
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		// When there are no rows, this returns an empty string, not null.
		return str.toString();
	}

	/**
	 * Maps each row to a DataForm, keyed by the comma-joined values of the
	 * comma-separated key columns.
	 */
	protected HashMap getDataTransferDataFormHashMap(Connection conn,
			String query, String key, List param) throws SQLException {
		HashMap hashMap = new HashMap();

		PreparedStatement stmt = conn.prepareStatement(query);
		String keyVal = null;
		// The key column names are split on commas with no trimming, so "A, B" looks up a column
		// named " B".
		String[] keys = key.split(",");
		int keyLen = keys.length;
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					// The key is rebuilt for every row. The first column resets keyVal to "", and
					// each later column adds a comma first. With key "A,B" and row values 3 and x,
					// the map key is "3,x". A null column becomes the text "null" through string
					// concatenation.
					for (int i = 0; i < keyLen; i++) {
						if (i > 0) {
							keyVal = keyVal + ",";
						} else {
							keyVal = "";
						}
						keyVal += rs.getString(keys[i]);
					}
					// Rows that produce the same key overwrite each other, so the last row read
					// wins.
					hashMap.put(keyVal, getDataTransferObject(rs));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return hashMap;
	}

	/**
	 * Groups the rows into lists keyed by the comma-joined values of the
	 * comma-separated key columns; each group's size is stored under
	 * key + "_list_size".
	 */
	protected HashMap getDataTransferObjectHashMap(Connection conn,
			String query, String key, List param) throws SQLException {
		HashMap hashMap = new HashMap();

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				String[] keys = key.split(",");
				int keyLen = keys.length;
				List list = null;
				String keyVal = null;
				while (rs.next()) {
					// The key is built the same way as in getDataTransferDataFormHashMap, one
					// comma-joined string per row.
					for (int i = 0; i < keyLen; i++) {
						if (i > 0) {
							keyVal = keyVal + ",";
						} else {
							keyVal = "";
						}
						keyVal += rs.getString(keys[i]);
					}
					// The first row for a key starts a new list. Later rows append to the list
					// already stored under that key.
					if (hashMap.get(keyVal) == null) {
						list = new ArrayList();
					} else {
						list = (List) hashMap.get(keyVal);
					}
					list.add(getDataTransferObject(rs));
					hashMap.put(keyVal, list);
					// The size entry shares the map with the lists and is rewritten after every
					// row, so it always matches the current list length. A data key that itself
					// ends in "_list_size" would collide with one of these entries.
					hashMap.put(keyVal + "_list_size", new Integer(list.size()));

				}

			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return hashMap;
	}

	/**
	 * searchList is turned into bind values by getParam before the query runs. The map is keyed by
	 * keyName with one DataForm per key, and it is null if the query fails.
	 */
	public HashMap getHashMapDataForm(String query, String keyName, List searchList) {
		return getDataTransferDataFormHashMap(query, keyName, getParam(searchList));
	}
	
	protected HashMap getDataTransferDataFormHashMap(String query, String key, List param) {
		HashMap hashMap = null;

		try {
			Connection conn = getConnection();
			try {
				hashMap = getDataTransferDataFormHashMap(conn, query, key, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " : " + query);
		}
		return hashMap;
	}
	
	/**
	 * Each key maps to a List of DataForm objects, plus an Integer entry under key + "_list_size".
	 */
	public HashMap getHashMap(String query, String keyName, List searchList) {
		return getDataTransferObjectHashMap(query, keyName, getParam(searchList));
	}
	/**
	 * This returns null on any exception, and the error is only logged.
	 */
	protected HashMap getDataTransferObjectHashMap(String query, String key, List param) {
		HashMap hashMap = null;

		try {
			Connection conn = getConnection();
			try {
				hashMap = getDataTransferObjectHashMap(conn, query, key, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " getDataTransferObjectHashMap: " + query);
		}
		return hashMap;
	}

	/*
	 * Maps each row with a non-empty key column to a DataForm; null when no such row exists.
	 */
	protected HashMap getDataTransferHashMap(Connection conn, String query, String key, List param)
			throws SQLException {
		HashMap hashMap = null;

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				String preKey = null;
				while (rs.next()) {
					// Rows whose key column is null or empty are skipped. A repeated key keeps
					// only the last row.
					preKey = rs.getString(key);
					if (!StringUtil.isNull(preKey)) {
						// The map is created lazily, so callers get null rather than an empty map
						// when no row has a usable key.
						if (hashMap == null) {
							hashMap = new HashMap();
						}
						hashMap.put(preKey, getDataTransferObject(rs));
					}
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return hashMap;
	}

	/**
	 * This returns null both when the query fails and when no row has a non-empty key.
	 */
	protected HashMap getDataTransferHashMap(String query, String key, List param) {
		HashMap hashMap = null;

		try {
			Connection conn = getConnection();
			try {
				hashMap = getDataTransferHashMap(conn, query, key, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " : " + query);
		}

		return hashMap;
	}

	/*
	 * Runs the SELECT query with a parameter list and returns its rows as a List of
	 * DataForm objects, or null when there are no rows.
	 * @param query SELECT statement @param param select param objects
	 */
	protected List getDataTransferObjectList(Connection conn, String query, List param)
			throws SQLException {
		ArrayList list = null;

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					// As in the Object[] variant, an empty result gives null.
					if (list == null) {
						list = new ArrayList();
					}
					list.add(getDataTransferObject(rs));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/**
	 * Runs the SELECT query with a parameter list and returns its rows as a List of
	 * DataForm objects; null when there are no rows or the query fails.
	 * 
	 * @param query
	 * @param param
	 * @return List
	 */
	protected List getDataTransferObjectList(String query, List param) {
		List list = null;

		try {
			Connection conn = getConnection();
			try {
				list = getDataTransferObjectList(conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e + " :::::: " + query);
		}

		return list;
	}

	/**
	 * These are paging wrappers that open and release their own connection. They return null on
	 * failure and otherwise a possibly empty list.
	 */
	protected List getDataTransferObjectList(String query, int offset, int count) {
		List list = null;
		try {
			Connection conn = getConnection();

			try {
				list = getDataTransferObjectList(conn, query, offset, count);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		return list;
	}

	protected List getDataTransferObjectList(String query, Object param, int offset, int count) {
		List list = null;
		try {
			Connection conn = getConnection();

			try {
				list = getDataTransferObjectList(conn, query, param, offset, count);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return list;
	}

	protected List getDataTransferObjectList(String query, Object[] param, int offset, int count) {
		List list = null;
		try {
			Connection conn = getConnection();

			try {
				list = getDataTransferObjectList(conn, query, param, offset, count);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return list;
	}

	/*
	 * Returns up to count rows starting after the first offset rows, using a scrollable ResultSet.
	 */
	protected List getDataTransferObjectList(Connection conn, String query, int offset, int count)
			throws SQLException {
		ArrayList list = new ArrayList();

		// A scrollable, read-only statement is required because absolute() throws on a
		// forward-only ResultSet.
		Statement stmt = conn
				.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
		try {
			ResultSet rs = stmt.executeQuery(query);
			try {
				// ResultSet rows are numbered from 1, so offset 0 positions on the first row. If
				// the result has offset rows or fewer, absolute returns false and an empty list
				// comes back. Once positioned, the do-while adds that row before it checks count,
				// so at least one row is returned. For example, offset 20 and count 10 yield rows
				// 21 to 30.
				if (rs.absolute(offset + 1)) {
					do {
						list.add(getDataTransferObject(rs));
						count--;
					} while (rs.next() && count > 0);
				}
			} finally {
				rs.close();
			}

		} finally {
			stmt.close();
		}

		return list;
	}

	protected List getDataTransferObjectList(Connection conn, String query, Object param,
			int offset, int count) throws SQLException {
		ArrayList list = new ArrayList();

		// The result set is scroll-insensitive so that absolute(offset + 1) can jump straight to
		// the first wanted row.
		PreparedStatement stmt = conn.prepareStatement(query,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		try {
			if (param != null) {
				stmt.setObject(1, param);
			}
			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.absolute(offset + 1)) {
					do {
						list.add(getDataTransferObject(rs));
						count--;
					} while (rs.next() && count > 0);
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	protected List getDataTransferObjectList(Connection conn, String query, Object[] param,
			int offset, int count) throws SQLException {
		ArrayList list = new ArrayList();

		// This is the same paging scheme as the single-parameter variant, with the parameters
		// bound by position starting at 1.
		PreparedStatement stmt = conn.prepareStatement(query,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		try {
			if (param != null) {
				for (int i = 0; i < param.length; i++) {
					stmt.setObject((i + 1), param[i]);
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.absolute(offset + 1)) {
					do {
						list.add(getDataTransferObject(rs));
						count--;
					} while (rs.next() && count > 0);
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	/**
	 * This returns the first column of each row, or null when there are no rows.
	 */
	protected List queryOneObjectList(Connection conn, String query, List param)
			throws SQLException {
		ArrayList list = null;

		PreparedStatement stmt = conn.prepareStatement(query);
		try {
			if (param != null) {
				for (int i = 0; i < param.size(); i++) {
					stmt.setObject((i + 1), param.get(i));
				}
			}
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					// The list is created lazily, so no rows gives null, while getDataObjectList
					// returns an empty list.
					if (list == null) {
						list = new ArrayList();
					}
					list.add(rs.getObject(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}

		return list;
	}

	protected List getDataTransferOneObjectList(String query, List param) {
		List list = null;
		try {
			Connection conn = getConnection();
			try {
				list = queryOneObjectList(conn, query, param);
			} finally {
				releaseConnection(conn);
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return list;
	}

	/**
	 * The query text comes from getIntQuery using tableName, columnName and searchList, and the
	 * bind values come from the same searchList.
	 */
	public List getOneObjectList(Connection conn, String tableName, String columnName,
			List searchList) throws SQLException {
		return queryOneObjectList(conn, getIntQuery(tableName, columnName, searchList),
				getParam(searchList));
	}

	/**
	 * The query shape is built from searchList, while the bind values come from searchDataList.
	 * The two must line up placeholder for placeholder.
	 */
	public List getOneObjectList(Connection conn, String tableName, String columnName,
			List searchList, List searchDataList) throws SQLException {
		return queryOneObjectList(conn, getIntQuery(tableName, columnName, searchList),
				getParam(searchDataList));
	}
}
