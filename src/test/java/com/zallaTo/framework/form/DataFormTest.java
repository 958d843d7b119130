/*
 * Unit tests of DataForm's typed getters, null and equality checks, size formatting, copying, and
 * the HTML fragments it builds for select and check controls. No database or server is used, and
 * each test fills a new form.
 */
package com.zallaTo.framework.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataFormTest {

	@Test
	public void readsEachStoredTypeBack() {
		DataForm form = new DataForm();
		List list = Arrays.asList("a", "b");
		Timestamp time = Timestamp.valueOf("2024-01-02 03:04:05");
		form.setObject("name", "kim");
		form.setObject("count", 3);
		form.setObject("rate", 2.9);
		form.setObject("size", Long.valueOf(5L));
		form.setObject("ok", Boolean.TRUE);
		form.setObject("time", time);
		form.setObject("day", "2024-01-02");
		form.setObject("list", list);

		assertEquals("kim", form.getString("name"));
		// A non-string value comes back as its text.
		assertEquals("3", form.getString("count"));
		// getInt truncates 2.9 to 2 instead of rounding it.
		assertEquals(2, form.getInt("rate"));
		assertEquals(2.9, form.getDouble("rate"), 0);
		assertEquals(5L, form.getLong("size"));
		assertTrue(form.getBoolean("ok"));
		// The stored Timestamp and list are returned as the same objects.
		assertSame(time, form.getTimestamp("time"));
		// A date string is parsed into java.sql.Date.
		assertEquals(Date.valueOf("2024-01-02"), form.getDate("day"));
		assertSame(list, form.getArrayList("list"));
		assertEquals("none", form.getString("missing", "none"));
		assertEquals(7, form.getInt("missing", 7));
		// a present value that does not parse gives 0, not the default
		assertEquals(0, form.getInt("name", 7));
	}

	@Test
	public void testsNullEqualityAndPosition() {
		DataForm form = new DataForm();
		form.setObject("blank", " ");
		form.setObject("num", 12);
		form.setObject("text", "abcd");
		form.setObject("other", Long.valueOf(1L));

		assertTrue(form.isNull("blank"));
		assertTrue(form.isNull("missing"));
		// A whitespace-only string, a missing key and a Long value all count as null here, while
		// an Integer does not.
		assertTrue(form.isNull("other"));
		assertFalse(form.isNull("num"));
		assertTrue(form.isEquals("num", "12"));
		// isEquals is false for a blank value, even against the same blank.
		assertFalse(form.isEquals("blank", " "));
		assertEquals(2, form.indexOf("text", "cd"));
		// The Object overload looks for the stored "12" inside "012" and finds it at 1; the String
		// overload searches the stored text, as "cd" at 2 of "abcd" shows.
		assertEquals(1, form.indexOf((Object) "num", "012"));
		assertEquals(-1, form.indexOf("text", "x"));
	}

	@Test
	public void describesSizeTypeAndCopies() {
		DataForm form = new DataForm();
		form.setObject("small", Long.valueOf(500L));
		form.setObject("kb", Long.valueOf(1536L));
		form.setObject("mb", Long.valueOf(3145728L));
		// Sizes are divided by 1024 and truncated: 1536 gives 1KByte, and 3145728 = 3 x 1024 x
		// 1024 gives 3MByte.
		assertEquals("500Byte", form.getFilesize("small"));
		assertEquals("1KByte", form.getFilesize("kb"));
		assertEquals("3MByte", form.getFilesize("mb"));
		// A missing key gives "0 Byte", with a space that the other sizes lack.
		assertEquals("0 Byte", form.getFilesize("missing"));
		assertEquals("N", form.getType());

		DataForm source = new DataForm();
		source.setObject("n", 5);
		source.setObject("s", "x");
		source.setObject("gone", null);
		DataForm copy = new DataForm();
		// setList copies values as text and skips null values, so n becomes "5" and gone is
		// absent.
		copy.setList(source);
		assertEquals("5", copy.getObject("n"));
		assertEquals("x", copy.getObject("s"));
		assertFalse(copy.containsKey("gone"));
	}

	@Test
	public void marksSelectedAndCheckedItems() {
		DataForm form = new DataForm();
		form.setObject("grade", "B");
		form.setObject("empty", "");
		List items = Arrays.asList("A", "B");

		// A matching item gives the attribute with a leading space, and any other gives an empty
		// string.
		assertEquals(" selected", form.getSelected("grade", "B"));
		assertEquals("", form.getSelected("grade", "A"));
		assertEquals(" checked", form.getChecked("grade", "B"));
		// With one argument, a key that holds a value gives " checked", and the number 0 gives "".
		assertEquals(" checked", form.getChecked("grade"));
		assertEquals("", form.getChecked(0));

		assertEquals("<option name=\"A\">\n<option name=\"B\" selected>\n", form.getSelectOptions("grade", items, null));
		// with no key the default item is the selected one
		assertEquals("<option name=\"A\">\n<option name=\"B\" selected>\n", form.getSelectOptions("empty", items, "B"));
		// With no key, no option is selected.
		assertEquals("<option name=\"A\">\n<option name=\"B\">\n", form.getSelectOptions(null, items, null));
		// Each input takes the given type. With no key, the fourth argument is the checked item;
		// with key grade, its value B wins over A.
		assertEquals("<input type=\"radio\" name=\"A\" checked>\n<input type=\"radio\" name=\"B\">\n",
				form.getCheckObjs(null, items, "radio", "A"));
		assertEquals("<input type=\"checkbox\" name=\"A\">\n<input type=\"checkbox\" name=\"B\" checked>\n",
				form.getCheckObjs("grade", items, "checkbox", "A"));
	}
}
