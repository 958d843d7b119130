/*
 * Builds HTML fragments as text: option lists, grouped select boxes, and checkbox or radio inputs,
 * from plain arrays or from lists of DataForm rows. The list-based methods read named columns from
 * each row. A row whose "ismatch" column equals 1 is preselected, and its value and text pass
 * through escapeHtml. The grouped variants walk a list ordered by a group-index column and start a
 * new group each time that index changes. On empty input, methods return null, an empty string or
 * an empty buffer, depending on the method.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.form.DataForm;

import java.util.List;

public class TagUtil {
	/**
	 * Builds one option per entry and uses the entry's 1-based position as its value, so
	 * {"Red","Blue"} yields value="1">Red and value="2">Blue. A null or empty array returns null
	 * rather than an empty buffer, so callers must check before appending.
	 */
	public static StringBuffer renderOption(String[] list) {
		if (list == null || list.length<=0) {
			return null;
		}
		int listLen = list.length;
		StringBuffer reStr = new StringBuffer();
		for(int i=1; i<=listLen; i++) {
			reStr.append("<option value=\"");
			reStr.append(i);
			reStr.append("\"");
			reStr.append(">");
			reStr.append(list[i-1]);
			reStr.append("</option>\n");
		}
		return reStr;
	}

	/**
	 * Same as the three-argument form, but writes no class attribute.
	 */
	public static StringBuffer renderOption(String[] list, int[] valueList) {
		return renderOption(list, valueList, null);
	}

	/**
	 * Pairs list[i] as the text with valueList[i] as the value. valueList must be at least as long
	 * as list or the loop throws ArrayIndexOutOfBoundsException, and extra values are ignored.
	 * When className is given, the class attribute is repeated on every option.
	 */
	public static StringBuffer renderOption(String[] list, int[] valueList, String className) {
		if (list == null || list.length<=0) {
			return null;
		}
		int listLen = list.length;
		StringBuffer reStr = new StringBuffer();
		for(int i=1; i<=listLen; i++) {
			reStr.append("<option value=\"");
			reStr.append(valueList[i-1]);
			reStr.append("\"");
			if (!StringUtil.isNull(className)) {
				reStr.append(" class=\"");
				reStr.append(className);
				reStr.append("\"");
			}
			reStr.append(">");
			reStr.append(list[i-1]);
			reStr.append("</option>\n");
		}
		return reStr;
	}

	/**
	 * Each element must be a DataForm, or the cast throws. valueName and textName name the columns
	 * read for value and text, with "" as the fallback given to getString. Every row with ismatch
	 * 1 is marked selected, so several options can be selected at once.
	 */
	public static StringBuffer renderOption(List list, String valueName, String textName, String className) {
		if (list == null || list.size()<=0) {
			return null;
		}
		int listLen = list.size();
		StringBuffer reStr = new StringBuffer();
		DataForm dataForm = null;
		for(int i=0; i<listLen; i++) {
			dataForm = (DataForm)list.get(i);
			reStr.append("<option value=\"");
			reStr.append(escapeHtml(dataForm.getString(valueName,"")));
			reStr.append("\"");

			if (dataForm.getInt("ismatch")==1) reStr.append(" selected=\"selected\"");
			if (!StringUtil.isNull(className)) {
				reStr.append(" class=\"");
				reStr.append(className);
				reStr.append("\"");
			}
			reStr.append(">");
			reStr.append(escapeHtml(dataForm.getString(textName,"")));
			reStr.append("</option>\n");
		}
		return reStr;
	}


	/**
	 * Emits one labelled select per run of consecutive rows sharing the same itemIdx value, so the
	 * list must be sorted by itemIdx. preItemIdx starts at 0, so a first row whose itemIdx is 0
	 * opens no select and its options land outside any select. The final select is closed after
	 * the loop, as in rendSelect.
	 */
	public static String renderSelect(List list, String fieldName, String space1, String itemIdx, String itemName, String valueName, String textName, String space2, String className) {
		if (list == null || list.size()<=0) {
			return "";
		}
		int listLen = list.size();
		StringBuffer reStr = new StringBuffer();
		DataForm dataForm = null;
		// Holds the previous row's group index between iterations. It is updated only at the end
		// of each row, after the comparison.
		int preItemIdx=0;
		for(int i=0; i<listLen; i++) {
			dataForm = (DataForm)list.get(i);

			// 아이템이 바뀌는 경우 select box 생성
			if (preItemIdx != dataForm.getInt(itemIdx)) {
				// The i>0 check keeps anything from being closed before the first select exists.
				// space2 then separates one group from the next.
				if (i>0) {
					reStr.append("</select>\n");
					if (!StringUtil.isNull(space2)) reStr.append(space2);
				}
				// 필드명 추가
				reStr.append(dataForm.getString(fieldName));
				if (!StringUtil.isNull(space1)) reStr.append(space1);

				// select 추가
				reStr.append("\n<select name=\"");
				reStr.append(dataForm.getString(itemName));
				reStr.append("\" ");
				if (!StringUtil.isNull(className)) {
					reStr.append(" class=\"");
					reStr.append(className);
					reStr.append("\"");
				}
				reStr.append(">\n");
			}
			// option 값 추가
			reStr.append("<option value=\"");
			reStr.append(escapeHtml(dataForm.getString(valueName,"")));
			reStr.append("\"");
			if (dataForm.getInt("ismatch")==1) reStr.append(" selected=\"selected\"");
			reStr.append(">");
			reStr.append(escapeHtml(dataForm.getString(textName,"")));
			reStr.append("</option>\n");

			preItemIdx = dataForm.getInt(itemIdx);
		}
		reStr.append("</select>\n");
		return reStr.toString();
	}

	/**
	 * Writes inputs with no preset values, spacing, class or event, so the checked state comes
	 * from each row's ismatch.
	 */
	public static StringBuffer renderCheck(String objectType, String objectName, List list, String valueName, String textName) {
		return renderCheck(objectType, objectName, list, valueName, textName, null, null, null);
	}

	/**
	 * Uses theValues and theValFlag to decide the checked state, with no spacing, class or event.
	 */
	public static StringBuffer renderCheck(String objectType, String objectName, List list, String valueName, String textName, String theValues, String theValFlag) {
		return renderCheck(objectType, objectName, list, valueName, textName, theValues, theValFlag, null, null, null);
	}

	/**
	 * Passes null theValues, so the checked state falls back to ismatch.
	 */
	public static StringBuffer renderCheck(String objectType, String objectName, List list, String valueName, String textName, String space, String className, String event) {
		return renderCheck(objectType, objectName, list, valueName, textName, null, null, space, className, event); 
	}

	/**
	 * Writes one input and one label per row. The id is objectName followed by the 1-based row
	 * number, and the label's for attribute repeats it, so clicking the text toggles that input.
	 * An empty list or objectType returns an empty buffer, not null.
	 */
	public static StringBuffer renderCheck(String objectType, String objectName, List list, String valueName, String textName, String theValues, String theValFlag, String space, String className, String event) {
		if (list == null || list.size()<=0 || StringUtil.isNull(objectType)) {
			return new StringBuffer();
		}
		int listLen = list.size();
		StringBuffer reStr = new StringBuffer();
		DataForm dataForm = null;
		for(int i = 0; i < listLen; i++) {
			dataForm = (DataForm)list.get(i);
			reStr.append("<input type=\"");
			reStr.append(objectType);
			if (!StringUtil.isNull(objectName)) {
				reStr.append("\" name=\"");
				reStr.append(objectName);
				reStr.append("\" id=\"");
				reStr.append(objectName);
				reStr.append(i+1);
			}
			reStr.append("\" value=\"");
			reStr.append(escapeHtml(dataForm.getString(valueName,"")));
			reStr.append("\"");
			// A null flag becomes empty so the concatenation below never adds "null". When
			// theValues is given it alone decides checked: the row value wrapped in theValFlag
			// must occur as a substring. For example, theValues ",a,b," with flag "," checks rows
			// "a" and "b" but not "ab". With an empty flag, "a" would also match inside "ab". Only
			// when theValues is empty does ismatch==1 decide.
			if (theValFlag==null) theValFlag = "";
			// 값이 있는 경우
			if ((!StringUtil.isNull(theValues) && theValues.indexOf(theValFlag+dataForm.getString(valueName,"")+theValFlag) != -1) 
			// 값이 없는 경우
			|| (StringUtil.isNull(theValues) && dataForm.getInt("ismatch")==1)) {
				reStr.append(" checked=\"checked\"");
			}
			// The class attribute ends with a space so the event text, which is inserted into the
			// tag as it is, stays separated from it.
			if (!StringUtil.isNull(className)) {
				reStr.append(" class=\"");
				reStr.append(className);
				reStr.append("\" ");
			}
			// 추가 이벤트
			if(!StringUtil.isNull(event)) reStr.append(event);
			reStr.append(	"/>");
			// 레이블 부여
			reStr.append("<label for=\"");
			reStr.append(objectName);
			reStr.append(i+1);
			reStr.append("\">");
			reStr.append(escapeHtml(dataForm.getString(textName,"")));
			reStr.append("</label>");
			if (!StringUtil.isNull(space)) reStr.append(space);
			reStr.append("\n");
		}
		return reStr;
	}

	/**
	 * Groups consecutive rows by itemIdx like rendSelect, but writes bare inputs followed by their
	 * text, with no label element. At each group change it writes space3 (except before the first
	 * group), then space1, then the group's fieldName value and space2 when fieldName is given.
	 * Each input's name is objectPreName plus the row's itemName column.
	 */
	public static String renderCheck(String space1, String space2, String space3, String objectType, String objectPreName, List list, String fieldName, String itemIdx, String itemName, String valueName, String textName, String className, String event) {
		if (list == null || list.size()<=0 || StringUtil.isNull(objectType)) {
			return "";
		}
		int listLen = list.size();
		StringBuffer reStr = new StringBuffer();
		DataForm dataForm = null;
		int preItemIdx=0;
		for(int i=0; i<listLen; i++) {
			dataForm = (DataForm)list.get(i);

			// 아이템이 바뀌는 경우 
			if (preItemIdx != dataForm.getInt(itemIdx)) {
				if (i>0 && !StringUtil.isNull(space3)) reStr.append(space3); 
				if (!StringUtil.isNull(space1)) reStr.append(space1); 

				if (!StringUtil.isNull(fieldName)) {
					// 필드명 추가
					reStr.append(dataForm.getString(fieldName));
					if (!StringUtil.isNull(space2)) reStr.append(space2);
				}
			}

			// input type 추가
			reStr.append("<input type=\"");
			reStr.append(objectType);
			if (!StringUtil.isNull(itemName)) {
				reStr.append("\" name=\"");
				if (!StringUtil.isNull(objectPreName)) reStr.append(objectPreName);
				// name 추가
				reStr.append(dataForm.getString(itemName));
			}

			// value 값 추가
			reStr.append("\" value=\"");
			reStr.append(escapeHtml(dataForm.getString(valueName,"")));
			reStr.append("\"");

			// checked 값
			if (dataForm.getInt("ismatch")==1) reStr.append(" checked=\"checked\"");

			if (!StringUtil.isNull(className)) {
				reStr.append(" class=\"");
				reStr.append(className);
				reStr.append("\" ");
			}
			// 추가 이벤트
			if(!StringUtil.isNull(event)) reStr.append(event);
			reStr.append(">");
			reStr.append(escapeHtml(dataForm.getString(textName,"")));
			reStr.append("\n");

			preItemIdx = dataForm.getInt(itemIdx);
		}
		return reStr.toString();
	}

	/**
	 * Each run of rows with an equal itemIdx becomes one select whose id and name are
	 * objectPreName plus that run's first itemName. objectType only has to be non-empty here.
	 * space3 follows each closed select, space1 precedes each group, and space2 follows the
	 * optional fieldName label.
	 */
	public static String rendSelect(String space1, String space2, String space3, String objectType, String objectPreName, List list, String fieldName, String itemIdx, String itemName, String valueName, String textName, String defaultName, String className, String event) {
		if (list == null || list.size()<=0 || StringUtil.isNull(objectType)) {
			return "";
		}
		int listLen = list.size();
		StringBuffer reStr = new StringBuffer();
		DataForm dataForm = null;
		int preItemIdx=0;
		for(int i=0; i<listLen; i++) {
			dataForm = (DataForm)list.get(i);

			// 아이템이 바뀌는 경우 select box 생성
			if (preItemIdx != dataForm.getInt(itemIdx)) {
				if (i>0) {
					reStr.append("</select>\n");			
					if (!StringUtil.isNull(space3)) reStr.append(space3);
				}
				if (!StringUtil.isNull(space1)) reStr.append(space1);
				if (!StringUtil.isNull(fieldName)) {
	                // 필드명 추가
	                reStr.append(dataForm.getString(fieldName));
	                if (!StringUtil.isNull(space2)) reStr.append(space2);
				}
				// select 추가
				reStr.append("<select id=\"");
				if (!StringUtil.isNull(objectPreName)) reStr.append(objectPreName);
				reStr.append(dataForm.getString(itemName));
				reStr.append("\" name=\"");
				if (!StringUtil.isNull(objectPreName)) reStr.append(objectPreName);
				reStr.append(dataForm.getString(itemName));
				reStr.append("\"");
				if (!StringUtil.isNull(className)) {
					reStr.append(" class=\"");
					reStr.append(className);
					reStr.append("\" ");
				}
				if(!StringUtil.isNull(event)) reStr.append(event);
				reStr.append(">\n");

				// A field_name column on the group's first row takes precedence over defaultName
				// for the placeholder option, with a fixed suffix added to its text. Both
				// placeholders have an empty value, so submitting without a choice sends an empty
				// string.
				if (!dataForm.isNull("field_name")) {
				    reStr.append("<option value=\"\">");
				    reStr.append(escapeHtml(dataForm.getString("field_name")));
				    reStr.append("선택</option>\n");
				} else if (!StringUtil.isNull(defaultName)) {
					reStr.append("<option value=\"\">");
					reStr.append(defaultName);
					reStr.append("</option>\n");
				}
			}
			// option 값 추가
			reStr.append("<option value=\"");
			reStr.append(escapeHtml(dataForm.getString(valueName,"")));
			reStr.append("\"");
			if (dataForm.getInt("ismatch")==1) reStr.append(" selected=\"selected\"");
			reStr.append(">");
			reStr.append(escapeHtml(dataForm.getString(textName,"")));
			reStr.append("</option>\n");

			preItemIdx = dataForm.getInt(itemIdx);
		}
		// Closes the last group's select, which no later group change would close.
		reStr.append("</select>\n");
		return reStr.toString();
	}

	/**
	 * Groups consecutive rows by itemIdx like renderSelect, but emits inputs, not selects, so no
	 * closing tag is written on a group change. Rows are expected sorted by itemIdx, and an itemIdx
	 * of 0 on the first row suppresses its field label.
	 */
	public static String renderCheck(String objectType, String objectPreName, List list, String fieldName, String space1, String itemIdx, String itemName, String valueName, String textName, String space2, String className, String event) {
		if (list == null || list.size()<=0 || StringUtil.isNull(objectType)) {
			return "";
		}
		int listLen = list.size();
		StringBuffer reStr = new StringBuffer();
		DataForm dataForm = null;
		int preItemIdx=0;
		for(int i=0; i<listLen; i++) {
			dataForm = (DataForm)list.get(i);

			// 아이템이 바뀌는 경우
			if (preItemIdx != dataForm.getInt(itemIdx)) {
				// space2 separates groups, so it is written only before the second and later
				// groups.
				if (i>0) {
					if (!StringUtil.isNull(space2)) reStr.append(space2); 
				}

				// 필드명 추가
				reStr.append(dataForm.getString(fieldName));
				if (!StringUtil.isNull(space1)) reStr.append(space1); 
			}

			// input type 추가
			reStr.append("<input type=\"");
			reStr.append(objectType);
			if (!StringUtil.isNull(itemName)) {
				reStr.append("\" name=\"");
				if (!StringUtil.isNull(objectPreName)) reStr.append(objectPreName);
				// name 추가
				reStr.append(dataForm.getString(itemName));
			}

			// value 값 추가
			reStr.append("\" value=\"");
			reStr.append(escapeHtml(dataForm.getString(valueName,"")));
			reStr.append("\"");

			// checked 값
			if (dataForm.getInt("ismatch")==1) reStr.append(" checked=\"checked\"");

			if (!StringUtil.isNull(className)) {
				reStr.append(" class=\"");
				reStr.append(className);
				reStr.append("\" ");
			}
			// 추가 이벤트
			if(!StringUtil.isNull(event)) reStr.append(event);
			reStr.append(">");
			reStr.append(escapeHtml(dataForm.getString(textName,"")));
			reStr.append("\n");

			preItemIdx = dataForm.getInt(itemIdx);
		}
		return reStr.toString();
	}

	/**
	 * Escapes the five characters that matter in element text and in double- or single-quoted
	 * attributes. & is replaced like the rest, so already-escaped input is escaped twice ("&amp;"
	 * becomes "&amp;amp;").
	 */
	private static String escapeHtml(String s) {
		// A null input is returned unchanged.
		if (s == null) return s;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
