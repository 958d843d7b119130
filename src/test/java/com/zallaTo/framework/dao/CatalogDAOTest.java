/*
 * Checks the catalog DAO's query, row-mapping, write and SQL-building helpers against a live
 * MariaDB. Before each test, createItems binds the DataSource into JNDI, rebuilds TEST_ITEM with
 * three rows and replaces a counting procedure. Each test therefore starts from the same data and
 * may change it freely. The DAO is looked up by name through the settings. A LocaleBaseService
 * only builds the DataForm descriptors, which the DAO reads as columns, values, operators, flags
 * and join specs.
 */
package com.zallaTo.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestDataSource;
import com.zallaTo.framework.form.DataForm;
import com.zallaTo.framework.service.LocaleBaseService;

import java.sql.Connection;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import net.sf.json.JSONArray;

import org.junit.Before;
import org.junit.Test;

/**
 * The data access jobs on MariaDB, through the DAO the settings name (ControlDAO) and the
 * DataSource in JNDI, on a table of the test's own.
 */
public class CatalogDAOTest {

	private static final String TABLE = "TEST_ITEM";

	/**
	 * The cast throws ClassCastException if the settings resolve this name to a DAO that is not a
	 * CatalogDAO.
	 */
	private final CatalogDAO dao = (CatalogDAO) DAOBase.lookupInstance("ControlDAO");
	/**
	 * Used only as a builder of DataForm and table descriptors.
	 */
	private final LocaleBaseService forms = new LocaleBaseService();

	@Before
	public void createItems() throws Exception {
		// Runs before every test, but after the first bind it returns the DataSource already found
		// in JNDI.
		DataSource dataSource = TestDataSource.bind();
		try (Connection conn = dataSource.getConnection(); Statement stmt = conn.createStatement()) {
			// Dropping first makes the setup repeatable after a failed or changed run.
			stmt.execute("DROP TABLE IF EXISTS " + TABLE);
			stmt.execute("CREATE TABLE " + TABLE + " (IDX INT PRIMARY KEY, NAME VARCHAR(50), PRICE DECIMAL(10,2),"
					+ " CATEGORY VARCHAR(10), REG_DATE DATETIME)");
			// Apple is stored with a trailing space, and IDX 2 and 3 have no REG_DATE;
			// rowsBecomeDataForms relies on both.
			stmt.execute("INSERT INTO " + TABLE + " VALUES (1, 'Apple ', 1.50, 'fruit', '2024-01-02 03:04:05'),"
					+ " (2, 'Banana', 2.25, 'fruit', NULL), (3, 'Carrot', 0.75, 'veg', NULL)");
			// CREATE OR REPLACE lets the procedure be redefined on every run without a separate
			// drop.
			stmt.execute("CREATE OR REPLACE PROCEDURE TEST_ITEM_COUNT(IN cat VARCHAR(10), OUT cnt INT)"
					+ " BEGIN SELECT COUNT(*) INTO cnt FROM " + TABLE + " WHERE CATEGORY = cat; END");
		}
	}

	private List list(DataForm... forms) {
		// Copies the items into an ArrayList so the result is resizable, unlike the fixed-size
		// view from Arrays.asList.
		return new ArrayList(Arrays.asList(forms));
	}

	@Test
	public void scalarQueries() {
		assertEquals(3, dao.queryInteger("SELECT COUNT(*) FROM TEST_ITEM"));
		assertEquals(2, dao.queryInteger("SELECT COUNT(*) FROM TEST_ITEM WHERE CATEGORY = ?", "fruit"));
		// Parameters may be given as varargs, an Object[] or a List; each binds in order to the
		// placeholders.
		assertEquals(1, dao.queryInteger("SELECT COUNT(*) FROM TEST_ITEM WHERE CATEGORY = ? AND IDX > ?", new Object[] {"fruit", 1}));
		// The only row that is both veg and Carrot has IDX 3, read here as a long.
		assertEquals(3L, dao.queryLong("SELECT IDX FROM TEST_ITEM WHERE CATEGORY = ? AND NAME = ?", "veg", "Carrot"));
		assertEquals(2.25, dao.queryDouble("SELECT PRICE FROM TEST_ITEM WHERE IDX = ?", 2), 0);
		assertEquals("Banana", dao.queryString("SELECT NAME FROM TEST_ITEM WHERE IDX = ?", Arrays.asList(2)));
		assertEquals(Timestamp.valueOf("2024-01-02 03:04:05"), dao.queryTimestamp("SELECT REG_DATE FROM TEST_ITEM WHERE IDX = ?", 1));
		// no row: 0 for numbers, null for text and times
		assertEquals(0, dao.queryInteger("SELECT IDX FROM TEST_ITEM WHERE IDX = 9"));
		assertNull(dao.queryString("SELECT NAME FROM TEST_ITEM WHERE IDX = 9"));
		// A matching row whose REG_DATE is NULL also gives null.
		assertNull(dao.queryTimestamp("SELECT REG_DATE FROM TEST_ITEM WHERE IDX = ?", 2));
	}

	@Test
	public void rowsBecomeDataForms() {
		// Column labels become lower-cased keys, and values are converted by type: INT to Integer,
		// DECIMAL to Double, and text is trimmed, so "Apple " comes back as "Apple".
		DataForm row = (DataForm) dao.queryDataTransferObject("SELECT * FROM TEST_ITEM WHERE IDX = ?", 1);
		assertEquals(Integer.valueOf(1), row.getObject("idx"));
		assertEquals("Apple", row.getObject("name"));
		assertEquals(Double.valueOf(1.5), row.getObject("price"));
		// A DATETIME column yields three keys: the date under the column name, plus _time and
		// _timestamp variants.
		assertEquals("2024-01-02", row.getObject("reg_date"));
		assertEquals("03:04:05", row.getObject("reg_date_time"));
		assertEquals("2024-01-02 03:04:05", row.getObject("reg_date_timestamp"));
		// A NULL column leaves its key out instead of storing null.
		assertFalse(((DataForm) dao.queryDataTransferObject("SELECT * FROM TEST_ITEM WHERE IDX = 2")).containsKey("reg_date"));
		// a null param binds nothing, as in the sibling methods
		assertEquals("Carrot", ((DataForm) dao.queryDataTransferObject("SELECT NAME FROM TEST_ITEM WHERE IDX = 3", (Object) null)).getString("name"));
		// No row gives null, not an empty form.
		assertNull(dao.queryDataTransferObject("SELECT * FROM TEST_ITEM WHERE IDX = ?", 9));
	}

	@Test
	public void listsMapsPagesAndJoinedStrings() {
		String all = "SELECT IDX, NAME, CATEGORY FROM TEST_ITEM ORDER BY IDX";
		assertEquals(3, dao.getDataTransferObjectList(all).size());
		// Arguments (1, 1) give only Banana, the second row in IDX order, and (3, 10) give no
		// rows.
		List page = dao.getDataTransferObjectList(all, 1, 1);
		assertEquals(1, page.size());
		assertEquals("Banana", ((DataForm) page.get(0)).getString("name"));
		assertEquals(0, dao.getDataTransferObjectList(all, 3, 10).size());
		// A one-column query comes back as a plain list of its values, here Integers.
		assertEquals(Arrays.asList(1, 2), dao.getDataObjectList("SELECT IDX FROM TEST_ITEM WHERE CATEGORY = ? ORDER BY IDX", "fruit"));
		// Values are joined with the separator; with no rows, even with a null separator, the
		// result is an empty string, not null.
		assertEquals("1|2|3", dao.getDataString("|", "SELECT IDX FROM TEST_ITEM ORDER BY IDX", null));
		assertEquals("", dao.getDataString(null, "SELECT IDX FROM TEST_ITEM WHERE IDX > 9", null));
		// Unlike getDataString, this returns null when there are no rows.
		assertNull(dao.getDataTransferOneObjectList("SELECT IDX FROM TEST_ITEM WHERE IDX > 9", null));

		List search = list(forms.getDataForm("CATEGORY", "fruit"));
		// parseWhere appends the search items as placeholders, and the same list supplies the
		// bound values. The map key joins the named columns' values with a comma, so fruit and 2
		// give "fruit,2".
		HashMap byKey = dao.getHashMapDataForm(all.replace("ORDER BY IDX", "WHERE 1 = 1 " + dao.parseWhere(search)), "CATEGORY,IDX", search);
		assertEquals("Banana", ((DataForm) byKey.get("fruit,2")).getString("name"));
		// Grouping by CATEGORY maps each value to its rows and adds a "<value>_list_size" count,
		// so fruit counts 2 and veg holds a list of 1.
		HashMap groups = dao.getHashMap(all, "CATEGORY", null);
		assertEquals(Integer.valueOf(2), groups.get("fruit_list_size"));
		assertEquals(1, ((List) groups.get("veg")).size());
		// No row gives null rather than an empty map.
		assertNull(dao.getDataTransferHashMap("SELECT * FROM TEST_ITEM WHERE IDX > 9", "IDX", null));
	}

	@Test
	public void writesBuiltFromDescriptors() throws Exception {
		// vflag 0 binds, 1 writes an expression, 2 a quoted constant
		assertTrue(dao.isRegister(TABLE, list(forms.getDataForm("IDX", 4), forms.getDataForm("NAME", "Date", 0),
				forms.getDataForm("REG_DATE", "NOW()", 1), forms.getDataForm("CATEGORY", "fruit", 2))));
		// After the insert, MAX over IDX 1 to 4 is 4. The where list narrows MIN to fruit, and a
		// where list matching nothing gives 0.
		assertEquals(4, dao.getMaxIdx(TABLE, "IDX", null));
		assertEquals(1, dao.getMinIdx(TABLE, "IDX", list(forms.getDataForm("CATEGORY", "fruit"))));
		assertEquals(0, dao.getMaxIdx(TABLE, "IDX", list(forms.getDataForm("CATEGORY", "none"))));
		// getString and getInteger read one column of the row the where list selects.
		assertEquals("Date", dao.getString(TABLE, "NAME", list(forms.getDataForm("IDX", 4))));
		assertEquals(4, dao.getInteger(TABLE, "IDX", list(forms.getDataForm("NAME", "Date"))));

		assertTrue(dao.isModify(TABLE, list(forms.getDataForm("NAME", "Dates")), list(forms.getDataForm("IDX", 4))));
		// A String where clause is used as written, and vflag 1 writes PRICE * 2 as SQL, so
		// Carrot's 0.75 becomes 1.5.
		assertTrue(dao.isModify(TABLE, list(forms.getDataForm("PRICE", "PRICE * 2", 1)), "CATEGORY = 'veg'"));
		assertEquals(1.5, dao.queryDouble("SELECT PRICE FROM TEST_ITEM WHERE IDX = 3"), 0);
		// A modify that matches no row reports false, and ControlService relies on that to fall
		// back to an insert.
		assertFalse(dao.isModify(TABLE, list(forms.getDataForm("NAME", "x")), list(forms.getDataForm("IDX", 9))));

		// INSERT ... SELECT from the rows the where list picks
		assertTrue(dao.isRegisterSub(TABLE, list(forms.getDataForm("IDX", "IDX + 10", 1), forms.getDataForm("NAME", "NAME", 1),
				forms.getDataForm("CATEGORY", "copy")), "TEST_ITEM S", list(forms.getDataForm("S.CATEGORY", "veg"))));
		// S.CATEGORY = veg selects Carrot only, which is copied as IDX 13 with CATEGORY copy.
		assertEquals("Carrot", dao.queryString("SELECT NAME FROM TEST_ITEM WHERE CATEGORY = 'copy'"));

		assertTrue(dao.isDelete(TABLE, list(forms.getDataForm("CATEGORY", "copy"))));
		// A where string with its own placeholders takes its values from the list.
		assertTrue(dao.isDelete(TABLE, "IDX = ?", Arrays.asList(4)));
		assertFalse(dao.isDelete(TABLE, list(forms.getDataForm("IDX", 9))));
		// After the deletes, the table is back to its three seeded rows.
		assertEquals(3, dao.queryInteger("SELECT COUNT(*) FROM TEST_ITEM"));
	}

	@Test
	public void batchAndValueWrites() throws Exception {
		List columns = list(forms.getDataForm("IDX"), forms.getDataForm("NAME"));
		// Each inner list is one row, bound in order to the column items. The empty NAME for IDX 6
		// is stored as NULL, as the next check shows.
		assertTrue(dao.isBatchRegister(TABLE, columns, Arrays.asList(Arrays.asList(5, "Egg"), Arrays.asList(6, ""))));
		assertNull(dao.queryString("SELECT NAME FROM TEST_ITEM WHERE IDX = 6"));
		// Values bind the SET columns first and then the where columns, so "Fig" goes to NAME and
		// 6 to IDX.
		assertTrue(dao.isBatchModify(TABLE, list(forms.getDataForm("NAME")), Arrays.asList(Arrays.asList("Fig", 6)),
				list(forms.getDataForm("IDX"))));
		assertEquals("Fig", dao.queryString("SELECT NAME FROM TEST_ITEM WHERE IDX = 6"));

		// An Object[] runs the statement once per value and returns the summed count, while an
		// Object[][] binds one inner array per run.
		assertEquals(2, dao.executeUpdateValues("DELETE FROM TEST_ITEM WHERE IDX = ?", new Object[] {5, 6}));
		assertEquals(2, dao.executeUpdateValues("UPDATE TEST_ITEM SET NAME = ? WHERE IDX = ?", new Object[][] {{"A", 1}, {"B", 2}}));
		assertEquals("A|B|Carrot", dao.getDataString("|", "SELECT NAME FROM TEST_ITEM ORDER BY IDX", null));
		// a failing row rolls the whole call back
		assertEquals(0, dao.executeUpdateValues("UPDATE TEST_ITEM SET IDX = ? WHERE IDX = ?", new Object[][] {{7, 1}, {3, 2}}));
		// Row 1 still exists, so its move to IDX 7 was undone when moving IDX 2 onto the existing
		// key 3 failed.
		assertEquals(1, dao.queryInteger("SELECT COUNT(*) FROM TEST_ITEM WHERE IDX = 1"));
	}

	@Test
	public void procedureGivesItsOutValue() {
		// One null slot is given for the single OUT parameter, and queryCall writes the value into
		// it.
		List output = new ArrayList(Arrays.asList((Object) null));
		dao.queryCall("{call TEST_ITEM_COUNT(?, ?)}", Arrays.asList("fruit"), output);
		// The two fruit rows give a count of 2.
		assertEquals(2, ((Number) output.get(0)).intValue());
	}

	@Test
	public void whereListsFollowLinkCodesAndFlags() {
		DataForm a = forms.getDataForm("A", "1");
		// Each item becomes " AND col =  ? " with "=" as the default operator; the spacing is part
		// of every expected string here.
		assertEquals(" AND A =  ? ", dao.parseWhere(list(a)).toString());
		// link 2 groups ORed items, link 3 opens a group that link 4 closes
		assertEquals(" AND A =  ?  AND (B =  ?  OR C =  ? )", dao.parseWhere(list(a,
				forms.getDataForm("B", "2", null, 0, 2), forms.getDataForm("C", "3", null, 0, 2))).toString());
		assertEquals(" AND (B =  ?  AND C =  ? )", dao.parseWhere(list(
				forms.getDataForm("B", "2", null, 0, 3), forms.getDataForm("C", "3", null, 0, 4))).toString());
		// vflag 1 writes the value, 2 quotes it, 3 writes nothing after the flag
		assertEquals(" AND A > NOW() AND B = '2' AND C IS NULL ", dao.parseWhere(list(forms.getDataForm("A", "NOW()", ">", 1),
				forms.getDataForm("B", "2", 2), forms.getDataForm("C", null, "IS NULL", 3))).toString());

		List likes = list(forms.getDataForm("N", "Ab", "like"), forms.getDataForm("N", "Ab", "like_pre"),
				forms.getDataForm("N", "Ab", "like_post"));
		// The like flags wrap the column in LOWER and lower-case the value in getParam: like gives
		// %ab%, like_pre gives ab%, and like_post gives %ab.
		assertEquals(" AND LOWER(N) like  ?  AND LOWER(N) like  ?  AND LOWER(N) like  ? ", dao.parseWhere(likes).toString());
		assertEquals(Arrays.asList("%ab%", "ab%", "%ab"), DAOBase.getParam(likes));
		List prefix = list(forms.getDataForm("NAME", "car", "like_pre"));
		// The prefix "car" matches only Carrot, so the lower-casing works against mixed-case data.
		assertEquals(1, dao.getDataTransferObjectList("SELECT * FROM TEST_ITEM WHERE 1 = 1 " + dao.parseWhere(prefix), DAOBase.getParam(prefix)).size());

		JSONArray json = JSONArray.fromObject("[{\"name\":\"A\",\"value\":\"1\"},{\"name\":\"N\",\"value\":\"x\",\"flag\":\"like\"}]");
		// JSON items use name, value and an optional flag; unlike DataForm likes, the column is
		// not wrapped in LOWER.
		assertEquals(" AND A =  ?  AND N like  ? ", dao.parseWhere(json).toString());
		assertEquals(Arrays.asList("1", "%x%"), DAOBase.getParamList(json));
		// Each order item gives a column and, as its value, a direction; an item with no value
		// leaves a trailing space.
		assertEquals("IDX DESC, NAME ", dao.getOrderBy(JSONArray.fromObject("[{\"name\":\"IDX\",\"value\":\"DESC\"},{\"name\":\"NAME\"}]")).toString());
		// With a null list, the fallback column is returned.
		assertEquals("IDX", dao.getOrderBy((List) null, "IDX").toString());
	}

	@Test
	public void selectAndJoinedUpdateQueries() {
		List order = list(forms.getDataForm("IDX", "DESC"));
		String query = dao.getSelectQuery("IDX", TABLE, "1 = 1", list(forms.getDataForm("CATEGORY", "fruit")), order);
		// The where text, the parsed search list and the ORDER BY are concatenated, and DESC makes
		// the next query return 2 and then 1.
		assertEquals("SELECT IDX FROM TEST_ITEM WHERE 1 = 1 AND CATEGORY =  ?  ORDER BY IDX DESC", query);
		assertEquals(Arrays.asList(2, 1), dao.getDataObjectList(query, "fruit"));
		// with no where text the search list alone makes the condition
		assertEquals(Arrays.asList(2, 1), dao.getDataObjectList(dao.getSelectQuery("IDX", TABLE, null, list(forms.getDataForm("CATEGORY", "fruit")), order), "fruit"));
		// getViewQuery with an empty where text still builds a runnable query, which finds the veg
		// row.
		assertEquals(Integer.valueOf(3), ((DataForm) dao.queryDataTransferObject(dao.getViewQuery("IDX", TABLE, "", list(forms.getDataForm("CATEGORY", "veg"))), "veg")).getObject("idx"));

		// Join flag 1 gives LEFT OUTER JOIN and 0 gives INNER JOIN, each with its ON text; the
		// first table begins the FROM.
		List tables = list(forms.getTableDataForm("T1 A"), forms.getTableDataForm("T2 B", 1, "A.ID = B.ID"),
				forms.getTableDataForm("T3 C", 0, "B.ID = C.ID"));
		// The built statement is only compared as text and never run.
		assertEquals("UPDATE T1 SET A.X =  ?  FROM T1 A LEFT OUTER JOIN T2 B ON A.ID = B.ID INNER JOIN T3 C ON B.ID = C.ID WHERE C.Y = 1",
				dao.getModifySubQuery("T1", list(forms.getDataForm("A.X", "1")), "C.Y = 1", tables));
	}
}
