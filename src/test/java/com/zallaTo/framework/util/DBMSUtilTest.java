/*
 * Checks the SQL text DBMSUtil builds, first as plain strings and then by running it against the
 * database TestDataSource binds. One test creates, fills, pages, searches, renames and drops a
 * board table; another selects date and value expressions. Each helper opens its own connection
 * per call.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestDataSource;
import com.zallaTo.framework.form.DataForm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/** The MySQL fragments of the dbms code the settings give (dao.dbms=3), run on MariaDB. */
public class DBMSUtilTest {

	/** The first column of the first row, as text. */
	private static String select(String query, Object... params) throws Exception {
		// Parameters are bound in order from index 1, as JDBC expects.
		try (Connection conn = TestDataSource.bind().getConnection(); PreparedStatement stmt = conn.prepareStatement(query)) {
			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i + 1, params[i]);
			}
			ResultSet rs = stmt.executeQuery();
			// No row gives null rather than an exception.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static void execute(String... statements) throws Exception {
		try (Connection conn = TestDataSource.bind().getConnection(); Statement stmt = conn.createStatement()) {
			for (String statement : statements) {
				// Statements run in order on one connection; the first failure propagates and the
				// rest are skipped.
				stmt.execute(statement);
			}
		}
	}

	@Test
	public void fragmentsFollowTheSettingsDbms() {
		assertEquals("IFNULL(A,0)", DBMSUtil.getIsNull("A", 0));
		assertEquals("NOW()", DBMSUtil.getDate());
		// Without a dbms code, pageList uses the settings' one, so it matches an explicit 3.
		assertEquals(DBMSUtil.pageList(3, "END", 10, 5), DBMSUtil.pageList("END", 10, 5));
		// The END fragment closes the two wrapping subqueries BB and AA and applies LIMIT offset
		// 10, count 5.
		assertEquals(" ) BB ) AA LIMIT 10, 5", DBMSUtil.pageList("END", 10, 5));
		assertEquals("DROP TABLE T;", DBMSUtil.getDropTable("T"));
		assertEquals("VARCHAR(20)", DBMSUtil.getNVarchar(20));
		assertEquals("LONGTEXT", DBMSUtil.getNLongText());
		assertEquals("CAST(A AS CHAR)", DBMSUtil.toChar("A"));
		// Mode 0 trims and lowercases the keyword and wraps it in % signs.
		assertEquals("%ab%", DBMSUtil.getLikeKeyword(" AB ", 0));
	}

	@Test
	public void boardTableAndPagedListRunOnMariaDB() throws Exception {
		// Dropping first lets the create succeed even if an earlier run left the table behind.
		execute("DROP TABLE IF EXISTS TEST_BOARD", DBMSUtil.getCreateBoardTable("TEST_BOARD"),
				"INSERT INTO TEST_BOARD (IDX, LOCALE_LANG, NAME, SUBJECT) VALUES (1, 'ko', 'Kim', 'First'), (2, 'ko', 'Lee', 'Second'),"
						+ " (3, 'en', 'Park', 'Third')");
		// TOP and END wrap the query; offset 1 and count 1 skip IDX 1 and return the row with IDX
		// 2.
		String paged = DBMSUtil.pageList("TOP", 1, 1) + "SELECT IDX, SUBJECT FROM TEST_BOARD ORDER BY IDX" + DBMSUtil.pageList("END", 1, 1);
		assertEquals("2", select(paged));

		DataForm like = new DataForm();
		like.setObject("name", "NAME");
		like.setObject("value", "LE");
		like.setObject("vflag", 2);
		// vflag 2 puts the lowercased value into the SQL text; repeated % wildcards match the same
		// rows as single ones, so only Lee matches.
		assertEquals("LOWER(NAME) like '%%le%%'", DBMSUtil.toLikeColumn(like));
		assertEquals("Second", select("SELECT SUBJECT FROM TEST_BOARD WHERE " + DBMSUtil.toLikeColumn(like)));
		like.setObject("vflag", 0);
		// vflag 0 leaves a placeholder that the keyword fills; "%ar%" matches only Park.
		assertEquals("Third", select("SELECT SUBJECT FROM TEST_BOARD WHERE " + DBMSUtil.toLikeColumn(like), DBMSUtil.getLikeKeyword("ar", 0)));

		// The rownum column counts with the @RNUM variable, which the cross join with (SELECT
		// @RNUM:=0) resets; three rows give a maximum of 3.
		assertEquals("3", select("SELECT MAX(RN) FROM (SELECT IDX, " + DBMSUtil.getRownumColumn("RN", null)
				+ " FROM TEST_BOARD, (SELECT @RNUM:=0) R) T"));
		assertEquals("Kim/ko", select("SELECT " + DBMSUtil.getStrPlus(Arrays.asList("NAME", "'/'", "LOCALE_LANG")) + " FROM TEST_BOARD WHERE IDX = 1"));
		// With an odd-length list the last item is the default: 'ko' maps to 'Korean', and row 3's
		// 'en' falls through to 'English'.
		assertEquals("English", select("SELECT " + DBMSUtil.decode("LOCALE_LANG", new String[] {"'ko'", "'Korean'", "'English'"})
				+ " FROM TEST_BOARD WHERE IDX = 3"));
		execute(DBMSUtil.getAlterTableRenameColumn("TEST_BOARD", "NAME", "WRITER"));
		assertEquals("Lee", select("SELECT WRITER FROM TEST_BOARD WHERE IDX = 2"));
		execute(DBMSUtil.getDropTable("TEST_BOARD"));
	}

	@Test
	public void dateAndValueFragmentsRunOnMariaDB() throws Exception {
		// Calendar months start at 0, hence the +1.
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), select("SELECT " + DBMSUtil.getYear()));
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), select("SELECT " + DBMSUtil.getMonth()));
		// The first date minus the second in days: 10 - 1 = 9; the next line reverses the order
		// and gets 1 - 10 = -9.
		assertEquals("9", select("SELECT " + DBMSUtil.getDateDiff("'2024-01-10'", "'2024-01-01'")));
		assertEquals("-9", select("SELECT " + DBMSUtil.getStrToDateDiff("'2024-01-01'", "'2024-01-10'")));
		// The assertions expect style 23 to give the date part only and style 1 the year alone.
		assertEquals("2024-01-02", select("SELECT " + DBMSUtil.convert(null, "'2024-01-02 10:00:00'", 23)));
		assertEquals("2024", select("SELECT " + DBMSUtil.convert(null, "'2024-01-02'", 1)));
		assertEquals("2024-01-02", select("SELECT " + DBMSUtil.convert("DATE", "'2024-01-02 10:00:00'", 0)));
		// type 1: the later of the two dates
		assertEquals("2024-01-10", select("SELECT " + DBMSUtil.getCaseStrToDateDiff(1, "'2024-01-10'", "'2024-01-01'")));
		// 2.345 rounded to two places gives 2.35.
		assertEquals("2.35", select("SELECT " + DBMSUtil.round("2.345", 2)));
		// 2024-01-07 is a Sunday, which this form numbers 1.
		assertEquals("1", select("SELECT " + DBMSUtil.getDayOfWeek(true, "'2024-01-07'")));
		assertEquals("x", select("SELECT " + DBMSUtil.getIsNull("NULL", "'x'")));
		// getDate includes a time, so only the date prefix is compared.
		assertTrue(select("SELECT " + DBMSUtil.getDate()).startsWith(select("SELECT CURDATE()")));
	}
}
