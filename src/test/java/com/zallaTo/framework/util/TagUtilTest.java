/*
 * Checks TagUtil's HTML builders for option lists, select elements and checkbox or radio inputs,
 * fed from DataForm rows. The rows hold two groups keyed by item_idx, and ismatch 1 marks a row
 * selected or checked when no chosen values are passed. Text is HTML-escaped while values are
 * written as they are. The grouped renderers start a new group whenever item_idx changes, writing
 * the field label and separator first and the given break only between groups, not after the last.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zallaTo.framework.form.DataForm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TagUtilTest {

	/** Rows of two groups: item 1 "color" (red, blue; blue matched), item 2 "size" (L). */
	private static List rows() {
		List list = new ArrayList();
		list.add(row(1, "Color", "color", "r", "red", 0));
		list.add(row(1, "Color", "color", "b", "<blue>", 1));
		list.add(row(2, "Size", "size", "l", "L", 0));
		return list;
	}

	private static DataForm row(int item, String field, String name, String value, String text, int match) {
		DataForm form = new DataForm();
		form.setObject("item_idx", item);
		form.setObject("field", field);
		form.setObject("item_name", name);
		form.setObject("value", value);
		form.setObject("text", text);
		form.setObject("ismatch", match);
		return form;
	}

	@Test
	public void rendersOptions() {
		// With no value array, options are numbered from 1.
		assertEquals("<option value=\"1\">A</option>\n<option value=\"2\">B</option>\n",
				TagUtil.renderOption(new String[] {"A", "B"}).toString());
		assertEquals("<option value=\"10\" class=\"c\">A</option>\n",
				TagUtil.renderOption(new String[] {"A"}, new int[] {10}, "c").toString());
		// An empty array gives null rather than an empty buffer.
		assertNull(TagUtil.renderOption(new String[0]));
		// Only the row with ismatch 1 gets selected, and "<blue>" is escaped in the text.
		assertEquals("<option value=\"r\">red</option>\n<option value=\"b\" selected=\"selected\">&lt;blue&gt;</option>\n"
				+ "<option value=\"l\">L</option>\n",
				TagUtil.renderOption(rows(), "value", "text", null).toString());
	}

	@Test
	public void rendersOneClosedSelectPerItem() {
		// Each group is closed with </select>, and the "<br/>" goes only between the two groups.
		assertEquals("Color:\n<select name=\"color\" >\n<option value=\"r\">red</option>\n"
				+ "<option value=\"b\" selected=\"selected\">&lt;blue&gt;</option>\n</select>\n<br/>"
				+ "Size:\n<select name=\"size\" >\n<option value=\"l\">L</option>\n</select>\n",
				TagUtil.renderSelect(rows(), "field", ":", "item_idx", "item_name", "value", "text", "<br/>", null));
		// Each group's select gets the prefixed id and name and a first option with an empty
		// value; the closing string "</p>" is written before the next group but not after the
		// last.
		assertEquals("<p>Color: <select id=\"f_color\" name=\"f_color\">\n<option value=\"\">Pick</option>\n"
				+ "<option value=\"r\">red</option>\n<option value=\"b\" selected=\"selected\">&lt;blue&gt;</option>\n</select>\n"
				+ "</p><p>Size: <select id=\"f_size\" name=\"f_size\">\n<option value=\"\">Pick</option>\n"
				+ "<option value=\"l\">L</option>\n</select>\n",
				TagUtil.rendSelect("<p>", ": ", "</p>", "select", "f_", rows(), "field", "item_idx", "item_name", "value", "text", "Pick", null, null));
	}

	@Test
	public void rendersChecksWithLabels() {
		// With chosen values given, only r and l are checked, and row b's ismatch of 1 is ignored;
		// input ids run c1, c2, c3.
		assertEquals("<input type=\"checkbox\" name=\"c\" id=\"c1\" value=\"r\" checked=\"checked\"/><label for=\"c1\">red</label>\n"
				+ "<input type=\"checkbox\" name=\"c\" id=\"c2\" value=\"b\"/><label for=\"c2\">&lt;blue&gt;</label>\n"
				+ "<input type=\"checkbox\" name=\"c\" id=\"c3\" value=\"l\" checked=\"checked\"/><label for=\"c3\">L</label>\n",
				TagUtil.renderCheck("checkbox", "c", rows(), "value", "text", ",r,l,", ",").toString());
		// with no chosen values the rows' ismatch decides
		assertEquals("<input type=\"radio\" value=\"b\" checked=\"checked\"/><label for=\"null1\">&lt;blue&gt;</label>\n",
				TagUtil.renderCheck("radio", null, rows().subList(1, 2), "value", "text").toString());
	}

	@Test
	public void rendersCheckGroupsWithoutSelectTags() {
		String expected = "Color:<input type=\"radio\" name=\"f_color\" value=\"r\">red\n"
				+ "<input type=\"radio\" name=\"f_color\" value=\"b\" checked=\"checked\">&lt;blue&gt;\n"
				+ "<br/>Size:<input type=\"radio\" name=\"f_size\" value=\"l\">L\n";
		// Both argument orders build the same radio groups, with the label text inline after each
		// input and no select elements.
		assertEquals(expected, TagUtil.renderCheck("radio", "f_", rows(), "field", ":", "item_idx", "item_name", "value", "text", "<br/>", null, null));
		assertEquals(expected, TagUtil.renderCheck(null, ":", "<br/>", "radio", "f_", rows(), "field", "item_idx", "item_name", "value", "text", null, null));
	}
}
