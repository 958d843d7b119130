/*
 * Static helpers for parsing request parameters, null-tolerant comparison, padding, length-limited
 * truncation, HTML and JavaScript escaping, tag stripping, delimited split and join, random
 * passwords, path-traversal checks, and SEED encryption and digest hashing switched on by Config
 * properties. No mutable state is shared; the only field is the constant hexaMap table used by the
 * hex encoders. Several helpers build on one another: formatContents picks among the escaping and
 * script-stripping helpers, removeHTMLTag ends with the truncating getEUCKRStrLen, and getDigest
 * passes digest bytes to getHexaEncoding. The tag removers search a lowercased copy of the text
 * but cut from the original, so matching ignores case while the output keeps it. Null input comes
 * back as null from many methods and as an empty string from some, so check each one before
 * relying on it.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.resource.ResourceBundleSet;

import java.io.UnsupportedEncodingException;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Random;

public class StringUtil {

	/** String 형식의 Integer Parameter를 int로 반환한다.
	 * @param str String 형식의 Integer Value
	 * @return int Value, 변환할 수 없으면 0
	 */
	public static int getInt(String str) {
		// Blank input returns 0 at once; otherwise the trimmed text is parsed, and any parse
		// failure, including overflow, also gives 0. So " 42 " gives 42, while "4.2" and
		// "3000000000" give 0, and a caller cannot tell a real 0 from bad input.
		if (str == null || str.trim().length() <= 0) {
			return 0;
		}
		int intStr = 0;
		try {
			intStr = Integer.parseInt(str.trim());
		}
		catch (Exception e) {
			intStr = 0;
		}
		return intStr;
	}

	/** Integer Parameter를 String로 반환한다.
	 * @param num Integer
	 * @return num String
	 */
	public static String toString(int num) {
		return new Integer(num).toString();
	}

	public static String getString(String str) {
		return getString(str, null);
	}

	public static String getString(String str, String defaultStr) {
		// Null yields defaultStr unchanged and anything else is trimmed; the one-argument overload
		// passes null as the default, so it returns null for null.
		if (str == null) {
			return defaultStr;
		}
		return str.trim();
	}

	public static String getString(String[] str) {
		return getString(str, null);
	}

	public static String getString(String[] str, String splitStr) {
		// A null array gives ""; otherwise elements are joined in order with splitStr between
		// neighbours, and a null splitStr runs them together, so {"a","b"} gives "a,b" with ","
		// and "ab" with null.
		if (str == null) {
			return "";
		}
		int strLen = str.length;
		StringBuffer reStr = new StringBuffer();
		for (int i = 0; i < strLen; i++) {
			if (splitStr != null && i > 0) {
				reStr.append(splitStr);
			}
			reStr.append(str[i]);
		}
		return reStr.toString();
	}

	public static boolean isNull(String str) {
		// Whitespace-only text counts as null because trim removes it; many helpers below use this
		// as their blank check.
		if (str == null || str.trim().length() <= 0) {
			return true;
		}
		return false;
	}

	public static boolean isEquals(String str1, String str2) {
		// Two nulls are equal and one null never equals a non-null; otherwise the comparison is
		// exact and case-sensitive, with no trimming.
		if ((str1 == null && str2 == null) ||
				(str1 != null && str2 != null && str1.equals(str2))) {
			return true;
		}
		return false;
	}

	public static boolean isIgnoreEquals(String str1, String str2) {
		if (str1 == null && str2 == null) {
			return true;
		}
		if (str1 != null && str2 != null) {
			// Unlike isEquals, both sides are trimmed and compared ignoring case, so " Abc" and
			// "abc " match.
			String tmpStr1 = str1.trim();
			String tmpStr2 = str2.trim();
			if (tmpStr1.compareToIgnoreCase(tmpStr2) == 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean isIgnoreLike(String str1, String str2, String splitStr) {
		if (str1 == null && str2 == null) {
			return true;
		}
		if (str1 != null && str2 != null) {
			// Wrapping both strings in splitStr turns a substring test into a whole-token test:
			// with ",", the list "a,b,c" becomes ",a,b,c," and the value "b" becomes ",b,", which
			// is found, while "bc" becomes ",bc," and is not found. A run of adjacent tokens such
			// as "b,c" also matches.
			String tmpStr1 = splitStr +str1.trim().toLowerCase() +splitStr;
			String tmpStr2 = splitStr +str2.trim().toLowerCase() +splitStr;
			if (tmpStr1.indexOf(tmpStr2) != -1) {
				return true;
			}
		}
		return false;
	}

	public static String decode(String str, String encVal) {
		// Reads the bytes of str as ISO-8859-1 (the "8859_1" alias) and decodes them again as
		// encVal.
		return decode(str, "8859_1", encVal);
	}

	public static String decode(String str, String fromVal, String toVal) {
		if (str == null) {
			return null;
		}
		try {
			// On an unknown charset name on either side, the method returns null instead of
			// throwing.
			return new String(str.getBytes(fromVal), toVal);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String substring(String str, int beginIndex, int endIndex) {
		// Blank input returns "" before any index check. An endIndex of zero or less means "to the
		// end", so ("abcdef", 2, 0) gives "cdef". Out-of-range indexes still throw
		// StringIndexOutOfBoundsException.
		if (isNull(str)) {
			return "";
		}
		if (endIndex <= 0) {
			return str.substring(beginIndex);
		}
		return str.substring(beginIndex, endIndex);
	}


	//limitLen 이후의 문자를 fillStr 로 치환
	public static String getReplace(String str, String fillStr, int limitLen) {
		if (isNull(str)) {
			return "";
		}
		// fillStr is appended once for each character past limitLen, so ("abcdef", "*", 3) gives
		// "abc***". Strings no longer than limitLen come back unchanged.
		int fillLen = str.length() - limitLen;
		if (fillLen <= 0) {
			return str;
		}

		StringBuffer reStr = new StringBuffer();
		for (int i = 0; i < limitLen; i++) {
			reStr.append(str.charAt(i));
		}

		for (int i = 0; i < fillLen; i++) {
			reStr.append(fillStr);
		}
		return reStr.toString();
	}

	public static String getLPAD(String str, String fillStr, int totalLen) {
		// Padding goes on the left only and the string is never truncated. ("7", "0", 3) gives
		// "007", and a two-character fillStr doubles the padding width. A null str fails on
		// length(); the Object overload returns null before reaching this point.
		int fillLen = totalLen - str.length();

		StringBuffer reStr = new StringBuffer();
		for (int i = 0; i < fillLen; i++) {
			reStr.append(fillStr);
		}

		reStr.append(str);

		return reStr.toString();
	}

	//LPAD : param이 Object 일 때
	public static String getLPAD(Object str, String fillStr, int totalLen) {
		if(str == null) {
			return null;
		}
		return getLPAD(str.toString(), fillStr, totalLen);
	}

	//LPAD : param이 int 일 때
	public static String getLPAD(int str, String fillStr, int totalLen) {
		return getLPAD(new Integer(str).toString(), fillStr, totalLen);
	}

	//LPAD : param이 char 일 때
	public static String getLPAD(char str, String fillStr, int totalLen) {
		// A char counts as length 1, so totalLen - 1 copies of fillStr go before it: ('x', "0", 3)
		// gives "00x".
		int fillLen = totalLen - 1;

		StringBuffer reStr = new StringBuffer();
		for (int i = 0; i < fillLen; i++) {
			reStr.append(fillStr);
		}
		reStr.append(str);

		return reStr.toString();
	}

	//길이 제한 함수
	public static String getEUCKRStrLen(String str, int maxLen, String endText) {
		if (str == null) {
			return str;
		}

		// The budget is maxLen * 2 units. A character whose code is above 10000 costs 2 and any
		// other character costs 1, and a character is kept only while the budget stays at zero or
		// more. Because the budget only falls, no character after the first overdraw is kept. With
		// maxLen 3 the budget is 6, so "abcdefgh" keeps "abcdef".
		int msgLen = maxLen * 2;
		int valLen = str.length();
		String tmpStr = "";

		if (valLen != 0) {
			int k = 0;
			for (k = 0; k < valLen; k++) {
				if (new Integer(str.charAt(k)).intValue() > 10000) {
					msgLen -= 2;
				}
				else {
					msgLen--;
				}

				if (msgLen >= 0) {
					tmpStr = tmpStr + str.charAt(k);
				}
			}
		}

		int tmpLen = tmpStr.length();

		// endText is added only when the kept text is shorter than the input; a null endText adds
		// nothing.
		if (endText != null && valLen > tmpLen) {
			tmpStr = tmpStr + endText;
		}

		return tmpStr;
	}

	//길이 제한 함수
	public static String getEUCKRStrLen(String str, int maxLen, char endText) {
		if (str == null) {
			return str;
		}

		// This uses the same budget, but the first three dropped characters are each replaced by
		// endText and any later ones vanish. With maxLen 3, "abcdefghij" gives "abcdef" plus three
		// endText characters, and just one would follow if only "g" were cut.
		int msgLen = maxLen * 2;
		int valLen = str.length();
		String tmpStr = "";
		int endLen = 0;
		if (valLen != 0) {
			int k = 0;
			for (k = 0; k < valLen; k++) {
				if (new Integer(str.charAt(k)).intValue() > 10000) {
					msgLen -= 2;
				}
				else {
					msgLen--;
				}

				if (msgLen < 0 && endLen < 3) {
					tmpStr = tmpStr + endText;
					endLen++;
				}
				else if (msgLen >= 0){
					tmpStr = tmpStr + str.charAt(k);
				}
			}
		}

		return tmpStr;
	}

	//길이 제한 함수
	public static String getEUCKRStrLen(String str, int maxLen, char exceptText, char endText) {
		if (str == null) {
			return str;
		}

		// This uses the same budget but removes nothing: each character past the budget becomes
		// endText unless it equals exceptText, so the output is as long as the input. With maxLen
		// 1 (budget 2), "abc-def", '-' and '*' give "ab*-***".
		int msgLen = maxLen * 2;
		int valLen = str.length();
		String tmpStr = "";

		if (valLen != 0) {
			int k = 0;
			for (k = 0; k < valLen; k++) {
				if (new Integer(str.charAt(k)).intValue() > 10000) {
					msgLen -= 2;
				}
				else {
					msgLen--;
				}

				if (msgLen < 0 && str.charAt(k) != exceptText) {
					tmpStr = tmpStr + endText;
				}
				else {
					tmpStr = tmpStr + str.charAt(k);
				}
			}
		}

		return tmpStr;
	}

	//길이 제한 함수
	public static String getEUCKRStrLen(String str, int maxLen) {
		if (str == null) {
			return str;
		}

		// The first character that pushes the budget below zero ends the scan, and "..." is
		// appended to the kept prefix. With maxLen 2, "abcdef" gives "abcd...", and text that fits
		// gets no suffix.
		int msgLen = maxLen * 2;
		int valLen = str.length();
		String tmpStr = "";

		if (valLen != 0) {
			int k = 0;
			for (k = 0; k < valLen; k++) {
				if (new Integer(str.charAt(k)).intValue() > 10000) {
					msgLen -= 2;
				}
				else {
					msgLen--;
				}

				if (msgLen < 0) {
					tmpStr = tmpStr.substring(0, tmpStr.length()) + "...";
					return tmpStr;
				}
				else {
					tmpStr = tmpStr + str.charAt(k);
				}
			}
		}

		return tmpStr;
	}

	public static String getUTF8StrLen(String str, int maxLen) {
		if (str == null) {
			return str;
		}

		char[] c = str.toCharArray();
		// The budget is maxLen * 3. A character costs 1 up to 0x7F, 2 up to 0x7FF and 3 above
		// that; the first overdraw stops the scan and adds "...". With maxLen 2, "abcdefg" gives
		// "abcdef...", and three characters above 0x7FF give the first two plus "...".
		int msgLen = maxLen * 3;
		int valLen = str.length();
		String tmpStr = "";

		if (valLen != 0) {
			int k = 0;
			int ch;

			for (k = 0; k < valLen; k++) {
				ch = c[k];
				if (ch <= 0x007F) {
					msgLen--;
				}
				else if (ch <= 0x07FF) {
					msgLen-=2;
				}
				else {
					msgLen-=3;
				}

				if (msgLen < 0) {
					tmpStr = tmpStr.substring(0, tmpStr.length()) + "...";
					return tmpStr;
				}
				else {
					tmpStr = tmpStr + str.charAt(k);
				}
			}
		}

		return tmpStr;
	}

	public static int getUTF8Count(String str) {
		return getUTF8Count(str.toCharArray());
	}

	protected static int getUTF8Count(char[] c) {

		int len = c.length;

		// This applies the same per-character costs as getUTF8StrLen, with no limit, so "aé"
		// counts 1 + 2 = 3.
		int count = 0;
		int ch;
		for (int i = 0; i < len; i++) {
			ch = c[i];
			if (ch <= 0x007F) {
				count++;
			}
			else if (ch <= 0x07FF) {
				count+=2;
			}
			else {
				count+=3;
			}
		}

		return count;
	}

	public static String replaceJSHtmlN(String str) {
		if (str == null) {
			return null;
		}
		// Escapes <, >, space and double quote, but leaves & and single quotes alone.
		StringBuffer replaceStr = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
				case '<':
					replaceStr.append("&lt;");
					break;
				case '>':
					replaceStr.append("&gt;");
					break;
				case ' ':
					replaceStr.append("&nbsp;");
					break;
				case '"':
					replaceStr.append("&quot;");
					break;
				default:
					replaceStr.append(str.charAt(i));
					break;
			}
		}
		return replaceStr.toString();
	}

	public static String getJSValue(String varStr) {
		if (varStr == null) {
			return null;
		}

		// The HTML pass runs first, so double quotes are already &quot; before the loop
		// backslash-escapes single quotes, backslashes and line breaks. A newline comes out as the
		// two characters backslash and n, and a space as &nbsp;.
		varStr = replaceJSHtmlN(varStr);
		StringBuffer replaceStr = new StringBuffer();
		for (int i = 0; i < varStr.length(); i++) {
			switch (varStr.charAt(i)) {
				case '\'':
					replaceStr.append("\\'");
					break;
				case '\\':
					replaceStr.append("\\\\");
					break;
				case '\n':
					replaceStr.append("\\n");
					break;
				case '\r':
					replaceStr.append("\\r");
					break;
				default:
					replaceStr.append(varStr.charAt(i));
					break;
			}
		}
		return replaceStr.toString();
	}

	public static String addslashes(String varStr) {
		if (varStr == null) {
			return null;
		}
		// Puts a backslash before each single quote, double quote and backslash, so a"b becomes
		// a\"b; no HTML escaping is done.
		StringBuffer replaceStr = new StringBuffer();
		for (int i = 0; i < varStr.length(); i++) {
			switch (varStr.charAt(i)) {
				case '\'':
					replaceStr.append("\\'");
					break;
				case '"':
					replaceStr.append("\\\"");
					break;
				case '\\':
					replaceStr.append("\\\\");
					break;
				default:
					replaceStr.append(varStr.charAt(i));
					break;
			}
		}
		return replaceStr.toString();
	}

	public static String replaceAll(String varStr, String orStr, String reStr) {
		if (varStr == null) {
			return null;
		}
		// orStr is a regular expression, and in reStr the characters $ and \ are special, as with
		// String.replaceAll. A null pattern or replacement leaves the text unchanged.
		if (orStr == null || reStr == null) {
			return varStr;
		}
		return varStr.replaceAll(orStr, reStr);
	}

	public static String replacePrevent(String str) {
		// & is not escaped, so running this twice changes the output again: the # and ; of each
		// reference it wrote get escaped in turn.
		StringBuffer replaceStr = new StringBuffer();
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				switch (str.charAt(i)) {
					case '#':
						replaceStr.append("&#35;");
						break;
					case '!':
						replaceStr.append("&#33;");
						break;
					case '\'':
						replaceStr.append("&#39;");
						break;
					case '%':
						replaceStr.append("&#37;");
						break;
					case '/':
						replaceStr.append("&#47;");
						break;
					case '-':
						replaceStr.append("&#45;");
						break;
					case '*':
						replaceStr.append("&#42;");
						break;
					case ';':
						replaceStr.append("&#59;");
						break;
					default:
						replaceStr.append(str.charAt(i));
						break;
				}
			}
		}
		else {
			return null;
		}
		return replaceStr.toString();
	}

	public static String formatContents(String str, int contentsType) {
		if (str == null) {
			return "";
		}

		String contents = null;
		// Type 3 converts newlines to <br/> before stripping script blocks. Null gives "" rather
		// than null.
		switch(contentsType) {
		case 1:			//Html Format
			contents = replaceHtmlN(str);
			break;
		case 2:			//Script Tag만 삭제
			contents = removeScriptTag(str);
			break;
		case 3:			//개행을 <br/>로 변환 후 Script Tag 삭제
			contents = removeScriptTag(replaceHtmlY(str));
			break;
		default:		//Text Format
			contents = str;
			break;
		}
		return contents;
	}

	public static String replaceHtmlN(String str, String brStr) {
		if (str == null) {
			return null;
		}

		// Each newline becomes brStr, or "<br/>" when brStr is null. & is not escaped and carriage
		// returns pass through, so "a\r\nb" becomes "a\r<br/>b".
		StringBuffer replaceStr = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
				case '<':
					replaceStr.append("&lt;");
					break;
				case '>':
					replaceStr.append("&gt;");
					break;
				case ' ':
					replaceStr.append("&nbsp;");
					break;
				case '"':
					replaceStr.append("&quot;");
					break;
				case '\'':
					replaceStr.append("&#39;");
					break;
				case '\n':
					if (brStr != null) {
						replaceStr.append(brStr);
					}
					else {
						replaceStr.append("<br/>");
					}
					break;
				default:
					replaceStr.append(str.charAt(i));
					break;
			}
		}
		return replaceStr.toString();
	}

	public static String replaceHtmlN(String str) {
		return replaceHtmlN(str, null);
	}

	public static String replaceHtmlNLine(String str) {
		// A newline becomes &nbsp; just as a space does, and single quotes are not escaped.
		StringBuffer replaceStr = new StringBuffer();
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				switch (str.charAt(i)) {
					case '<':
						replaceStr.append("&lt;");
						break;
					case '>':
						replaceStr.append("&gt;");
						break;
					case ' ':
					case '\n':
						replaceStr.append("&nbsp;");
						break;
					case '"':
						replaceStr.append("&quot;");
						break;
					default:
						replaceStr.append(str.charAt(i));
						break;
				}
			}
		}
		else {
			return null;
		}
		return replaceStr.toString();
	}

	public static String replaceHtmlY(String str) {
		if (str != null) {
			// Only newlines change; markup is not escaped, so the result is raw HTML.
			return str.replaceAll("\n", "<br/>");
		}
		else {
			return null;
		}
	}

	public static String replaceInput(String str) {
		if (str != null) {
			// replaceInputSave reverses this, but the round trip restores the input only when it
			// held no literal &quot;, because that text also turns into a double quote on the way
			// back.
			return str.replaceAll("\"", "&quot;");
		}
		else {
			return null;
		}
	}

	public static String replaceInputSave(String str) {
		if (str != null) {
			return str.replaceAll("&quot;", "\"");
		}
		else {
			return null;
		}
	}

	public static String replacePath(String str) {
		StringBuffer replaceStr = new StringBuffer();
		if (str != null) {
			// Doubles every backslash, so C:\dir becomes C:\\dir.
			for (int i = 0; i < str.length(); i++) {
				switch (str.charAt(i)) {
					case '\\':
						replaceStr.append("\\\\");
						break;
					default:
						replaceStr.append(str.charAt(i));
						break;
				}
			}
		}
		else {
			return null;
		}
		return replaceStr.toString();
	}
	
	public static String replaceTitle(String str) {
		StringBuffer replaceStr = new StringBuffer();
		if (str != null) {
			// Only <, > and double quote are escaped; spaces, single quotes and & pass through.
			for (int i = 0; i < str.length(); i++) {
				switch (str.charAt(i)) {
					case '<':
						replaceStr.append("&lt;");
						break;
					case '>':
						replaceStr.append("&gt;");
						break;
					case '"':
						replaceStr.append("&quot;");
						break;
					default:
						replaceStr.append(str.charAt(i));
						break;
				}
			}
		}
		else {
			return null;
		}
		return replaceStr.toString();
	}

	public static String replaceContents(String str, String repStr) {
		StringBuffer replaceStr = new StringBuffer();
		// The result always starts with "&gt; ", and each newline is followed by repStr, or by
		// nothing when repStr is null. So "a\nb" with "&gt; " gives "&gt; a\n&gt; b", while
		// replaceRepContents prefixes only the first line.
		replaceStr.append("&gt; ");
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				switch (str.charAt(i)) {
					case '"':
						replaceStr.append("&quot;");
						break;
					case '\n':
						if (repStr == null) {
							repStr = "";
						}
						replaceStr.append("\n" + repStr);
						break;
					default:
						replaceStr.append(str.charAt(i));
						break;
				}
			}
		}
		else {
			return null;
		}
		return replaceStr.toString();
	}

	public static String replaceRepContents(String str) {
		return replaceContents(str, null);
	}

	public static int getCount(String str, char c) {
		// After counting c, one more is added when the text is non-empty and does not end with c.
		// So "a,b,c" gives 3, "a,b," gives 2, and both "" and null give 0.
		int count = 0;
		if (str != null) {
			int strLength = str.length();
			for (int i = 0; i < strLength; i++) {
				if (str.charAt(i) == c) {
					count++;
				}
			}
			if (strLength > 0 && str.charAt(strLength-1) != c) {
				count++;
			}
		}
		return count;
	}

	public static String[] toMultiString(String str, char sep) {
		String[] array = (String[])null;
		if (str != null) {
			// The count is raised by one when the trimmed text ends with sep, so "a,b," yields
			// {"a", "b", ""}. Each field is trimmed, blank input gives an empty array and null
			// gives null.
			str = str.trim();
			int strLength = str.length();
			int count = getCount(str, sep);
			int startIndex = 0;
			int endIndex = 0;
			if (strLength > 0 && str.charAt(strLength-1) == sep) {
				count++;
			}
			array = new String[count];
			for (int i = 0; i < count; i++) {
				endIndex = str.indexOf(sep, startIndex);
				// indexOf returns -1 once no separator is left, so the last field runs to the end
				// of the string.
				if (endIndex < startIndex) {
					endIndex = strLength;
				}
				array[i] = str.substring(startIndex, endIndex).trim();
				startIndex = endIndex+1;
			}
		}
		return array;
	}

	public static String toSingleString(String[] str, char sep) {
		return toSingleString(str, sep, null);
	}

	public static String toSingleString(String[] str, char sep, String defaultValue) {
		// sep follows every element except the last, so {"a","b"} gives "a,b". An empty array
		// gives "", and only a null array falls back to defaultValue.
		if (str != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < str.length-1; i++) {
				sb.append(str[i]);
				sb.append(sep);
			}
			if (str.length > 0) sb.append(str[str.length-1]);
			return sb.toString();
		}
		return defaultValue;
	}

	public static String changePw() {
		return changePw(0);
	}

	public static String changePw(int theLen) {
		// The 34 symbols are lowercase letters without 'l' and digits without '1'. Each position
		// is drawn from SecureRandom, and a length of zero or less becomes 9.
		final String[] charList = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
				"k", "m", "n", "o", "p", "q", "r", "s",
				"t", "u", "v", "w", "x", "y", "z",
				"0", "2", "3", "4", "5", "6", "7", "8", "9"};
		Random random = new SecureRandom();
		StringBuffer password = new StringBuffer();
		if (theLen<=0) theLen = 9;
		for (int i=0; i<theLen; i++) {
			password.append(charList[random.nextInt(charList.length)]);
		}
		return password.toString();
	}

	// head, style, script 영역 제거
	public static String removeHeadTag(String tags) throws Exception {
		String buf = tags;
		String result = "";
		int head_start = 0;
		int head_end = 0;
		int old_head_start = 0;

		// Each pass looks for the start tag and the closing tag from separate positions that
		// advance one character per round. When the closing tag lies after the start, the text
		// before the start is kept and copying resumes past the closing tag. For example,
		// "a<HEAD>x</HEAD>b" yields "ab".
		buf = buf.toLowerCase();
		while (true) {
			head_start = buf.indexOf("<head", head_start);
			head_end = buf.indexOf("</head>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				// 7 is the length of "</head>"; the style and script passes use 8 and 9 for the
				// same reason.
				old_head_start = head_end + 7;
			}
			head_end++;
			head_start++;
		}
		// Text after the last removed block is appended here; when nothing was removed,
		// old_head_start is still 0 and the whole input is kept.
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 7);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}

		// Each later pass works on the previous pass's output, with a freshly lowercased copy and
		// reset positions.
		tags = result;
		buf = result.toLowerCase();
		result = "";
		head_start = head_end = old_head_start = 0;
		while (true) {
			head_start = buf.indexOf("<style", head_start);
			head_end = buf.indexOf("</style>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 8;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 8);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}

		tags = result;
		buf = result.toLowerCase();
		result = "";
		head_start = head_end = old_head_start = 0;
		while (true) {
			head_start = buf.indexOf("<script", head_start);
			head_end = buf.indexOf("</script>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 9;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 9);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}
		return result;
	}

	// script 영역 제거, 닫히지 않은 script 가 남으면 문자 치환
	public static String removeScriptTag(String tags) {
		// Blank or null input gives "", before the same script-block removal as the last pass of
		// removeHeadTag.
		if (isNull(tags)) {
			return "";
		}
		int head_start = 0;
		int head_end = 0;
		int old_head_start = 0;
		String result = "";
		String buf = tags;
		buf = buf.toLowerCase();
		while (true) {
			head_start = buf.indexOf("<script", head_start);
			head_end = buf.indexOf("</script>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 9;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 9);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}
		// The loop stopped with a "<script" found and no "</script>" left, so the whole result is
		// entity-escaped: "<script>x" becomes "&lt;script&gt;x".
		if ((head_start != -1) && (head_end == -1)) {
			return replaceScript(result);
		}
		return result;
	}

	public static String replaceScript(String str) {
		if (str == null) {
			return null;
		}
		// & is escaped too, so text that already holds entities is escaped again: "&lt;" becomes
		// "&amp;lt&#59;".
		StringBuffer replaceStr = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
				case '<':
					replaceStr.append("&lt;");
					break;
				case '>':
					replaceStr.append("&gt;");
					break;
				case '%':
					replaceStr.append("&#37;");
					break;
				case '(':
					replaceStr.append("&#40;");
					break;
				case ')':
					replaceStr.append("&#41;");
					break;
				case '+':
					replaceStr.append("&#43;");
					break;
				case ';':
					replaceStr.append("&#59;");
					break;
				case '"':
					replaceStr.append("&quot;");
					break;
				case '\'':
					replaceStr.append("&#39;");
					break;
				case '&':
					replaceStr.append("&amp;");
					break;
				default:
					replaceStr.append(str.charAt(i));
					break;
			}
		}
		return replaceStr.toString();
	}

	public static String replaceIframe(String str) {
		if (str == null) {
			return null;
		}
		// Uses the same character table as replaceScript.
		StringBuffer replaceStr = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
				case '<':
					replaceStr.append("&lt;");
					break;
				case '>':
					replaceStr.append("&gt;");
					break;
				case '%':
					replaceStr.append("&#37;");
					break;
				case '(':
					replaceStr.append("&#40;");
					break;
				case ')':
					replaceStr.append("&#41;");
					break;
				case '+':
					replaceStr.append("&#43;");
					break;
				case ';':
					replaceStr.append("&#59;");
					break;
				case '"':
					replaceStr.append("&quot;");
					break;
				case '\'':
					replaceStr.append("&#39;");
					break;
				case '&':
					replaceStr.append("&amp;");
					break;
				default:
					replaceStr.append(str.charAt(i));
					break;
			}
		}
		return replaceStr.toString();
	}

	// head, style, script 영역과 태그를 제거한 텍스트 반환
	public static String removeHTMLTag(String tags, int strLen) throws Exception {
		String buf = tags;
		String result = "";
		int head_start = 0;
		int head_end = 0;
		int old_head_start = 0;

		// The three passes repeat the head, style and script removal of removeHeadTag.
		buf = buf.toLowerCase();
		while (true) {
			head_start = buf.indexOf("<head", head_start);
			head_end = buf.indexOf("</head>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 7;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 7);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}

		tags = result;
		buf = result.toLowerCase();
		result = "";
		head_start = head_end = old_head_start = 0;
		while (true) {
			head_start = buf.indexOf("<style", head_start);
			head_end = buf.indexOf("</style>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 8;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 8);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}

		tags = result;
		buf = result.toLowerCase();
		result = "";
		head_start = head_end = old_head_start = 0;
		while (true) {
			head_start = buf.indexOf("<script", head_start);
			head_end = buf.indexOf("</script>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 9;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 9);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}
		// &nbsp; 등 엔티티 처리
		result = result.replaceAll("&[a-z]+;", " ");

		// 태그, 탭, 연속 개행, --> 를 공백으로 치환
		result = result.replaceAll("(<([a-zA-Z!/]+)[^>]*>)|([\\t\\x0B\\f]+)|(([\\r\\n][\\r\\n])+)|(-->)", " ");

		// 연속된 공백을 하나로 줄임
		buf = "";
		// Only lowercase named entities become spaces, so &#39; and &AMP; survive. Only pairs of
		// CR/LF characters become spaces, so a lone newline stays. The loop then drops leading
		// spaces, copies each word and adds one space only while input remains, so " Hi  there "
		// becomes "Hi there ".
		int i = 0;
		int len = result.length();
		while (len > i) {
			while (len > i && result.charAt(i) == ' ') {
				i++;
			}
			while (len > i && result.charAt(i) != ' ') {
				buf = buf + result.charAt(i++);
			}
			if (len > i) {
				buf = buf + " ";
			}
		}
		if (strLen > 0) {
			// A positive strLen truncates through getEUCKRStrLen's two-unit budget with a "..."
			// suffix; zero or less keeps the full text.
			buf = getEUCKRStrLen(buf, strLen);
		}
		return buf;
	}

	// 태그를 startTag, endTag 로 치환하고 나머지 태그 제거
	public static String removeTag(String tags, String startTag, String endTag) throws Exception {
		String buf = tags;
		int head_start = 0;
		int head_end = 0;
		int old_head_start = 0;
		String tagStr = "";
		String result = "";
		// Only script blocks are cut out here; head and style content loses just its tags in the
		// last step below.
		buf = buf.toLowerCase();
		while (true) {
			// <Script ... /Script> 영역 제거
			head_start = buf.indexOf("<script", head_start);
			head_end = buf.indexOf("</script>", head_end);
			if (head_start == -1 || head_end == -1) {
				break;
			}
			if (head_end > head_start) {
				result = result + tags.substring(old_head_start, head_start);
				old_head_start = head_end + 9;
			}
			head_end++;
			head_start++;
		}
		if (head_end > head_start) {
			result = result + tags.substring(head_end + 9);
		} else if (old_head_start > 0) {
			result = result + tags.substring(old_head_start);
		}else {
			result = tags;
		}
		// Below, &nbsp; is the only entity that becomes a space, and a title is removed only when
		// its text holds no '>'.
		String blankTag = "";

		//	&nbsp; 처리
		result = result.replaceAll("&nbsp;", " ");

		//	제목 제거
		result = result.replaceAll("(<(t|T)(i|I)(t|T)(l|L)(e|E)>)[^>]*(</(t|T)(i|I)(t|T)(l|L)(e|E)>)", "");
		// These patterns run before the final tag removal so the markers survive it. The start
		// pattern also catches any tag whose name begins with p, such as <pre>. Both markers are
		// regex replacements, and a marker shaped like a tag, such as <br/>, is removed by the
		// last step.
		if(startTag != null) {
			//시작 tag 치환
			//<TR> <P> <PRE> <H1> ... <H6>
			result = result.replaceAll("(<((t|T)(r|R))[^>]*>)|(<([pP]+)[^>]*>)|(<([hH]+)([0-9]+)[^>]*>)", startTag);
			blankTag += startTag;
		}
		if(endTag != null)
		{
			//종료 tag 치환
			//</TR> </P> </H1> ... </H6>
			System.out.println("endTag-----------" +endTag);
			result = result.replaceAll("(</((t|T)(r|R))>)|(</([pP])>)|(</([hH]+)([0-9]+)>)", endTag);
			blankTag += endTag;
		}

		// </TD> 를 \t (Table Mark)로 치환
		result = result.replaceAll("(</([tT][dD])>)", "\t");

		// 연속 개행문자 치환
		result = result.replaceAll("(([\\r\\n][\\r\\n])+)", " ");

		// 태그 제거
		// '<' 부터 '>'전까지 모든 스트링 제거
		result = result.replaceAll("(<([a-zA-Z!/]+)[^>]*>)", "");

		return result;
	}
	

	// " 치환
	public static String replaceQuot(String str) {
		if (str == null) {
			return null;
		}
		// The pattern \\\" matches a double quote, so this gives the same result as replaceInput.
		return str.replaceAll("\\\"", "&quot;");
	}

	public static String getMessageFormat(ResourceBundleSet rbset, String messageName, int arg) {
		// Turning the int into text first stops MessageFormat from applying locale number
		// formatting, so 1000 fills {0} as "1000".
		return getMessageFormat(rbset, messageName, new StringBuilder().append(arg).toString());
	}

	public static String getMessageFormat(ResourceBundleSet rbset, String messageName, String arg) {
		// The bundle text is a MessageFormat pattern, so a single quote in it must be doubled to
		// show up.
		return MessageFormat.format(rbset.getString(messageName), new String[]{arg});
	}

	public static String getMessage(ResourceBundleSet rbset, String messageName) {
		return rbset.getString(messageName);
	}

	// 경로조작 문자열 여부 확인
	public static boolean isFilePreventMatch(String varStr) {
		// Path.startsWith compares whole name elements, so "a/../../b", which normalizes to
		// "../b", matches, while "a/../b" and "..b" do not. Backslashes become slashes first, so
		// Windows-style input is checked the same way.
		if (isNull(varStr)) {
			return true;
		}
		//문자열 전체가 ./ ../ .\ ..\ 의 반복이거나, 정리한 경로가 ../ 로 상위 폴더를 벗어날 때 true, 이외의 경우 false 처리
		return varStr.matches("((\\.){1,2}((\\/)|(\\\\)))+") || Paths.get(varStr.replace('\\', '/')).normalize().startsWith("..");
	}
	
	
	// SEED 암호화
	public static String getSeedEncrypt( String str ) {
		if (str ==null) {
			return null;		
		}
		// Encryption runs only when seed.use.security is non-zero (the default is 0). The key is
		// expanded by SEEDUtil.getSeedRoundKey on every call, and any exception from either
		// SEEDUtil step returns null instead of the input.
		Config conf = Config.getInstance();
		int useSecurity = conf.getPropertyInt("seed.use.security", 0);
		if (useSecurity == 0) {return str;}				// 암호화 미사용시 그대로 Return

		String key = conf.getProperty("seed.security.key");
		String encStr = null;
		try { 
			int[] seedKey = SEEDUtil.getSeedRoundKey(key);
			encStr = SEEDUtil.getSeedEncrypt(str, seedKey); 
		} catch (Exception e) {
		}
		return encStr;
	}
		
	// SEED 복호화
	public static String getSeedDecrypt( String str ) {
		if (str ==null) {
			return null;
		}
		// Uses the same switch and key as getSeedEncrypt, and also returns null when SEEDUtil
		// throws.
		Config conf = Config.getInstance();
		int useSecurity = conf.getPropertyInt("seed.use.security", 0);
		if (useSecurity == 0) {return str;}				// 암호화 미사용시 그대로 Return

		String key = conf.getProperty("seed.security.key");
		String decStr = null;
		try { 
			int[] seedKey = SEEDUtil.getSeedRoundKey(key);
			decStr = SEEDUtil.getSeedDecrypt(str, seedKey); 
		} catch (Exception e) {
		}
		return decStr;
	}
	// 설정된 digest 로 Hash Value 생성
	public static String getDigest( String str ) {
		if (str ==null) {
			return null;		
		}
		// Hashing runs only when password.use.digest is non-zero. The algorithm comes from
		// password.digest and the text is hashed as UTF-8 into lowercase hex, so a 32-byte digest
		// such as SHA-256 gives 64 characters.
		Config conf = Config.getInstance();
		String charset  = "UTF-8";
		String digest = conf.getProperty("password.digest");
		int useDigest = conf.getPropertyInt("password.use.digest", 0);	// 0 이 아니면 Hash Value, 0 이면 그대로
		if (useDigest == 0) {return str;}				// 미사용시 그대로 Return
		boolean flag=true;
		return getDigest( flag, str, digest, charset);
	}
	public static String getDigest( boolean flag, String str, String digest, String charset) {
		if (str ==null) {
			return null;		// 값이 없으면 null Return
		}
		// An unknown algorithm or charset is rethrown as IllegalArgumentException wrapping the
		// cause. charset both encodes the input and builds the hex string.
		if (!flag) {
			// flag 가 false 이면 평문 그대로 Return
			return str;
		}
		else {
			try {

				MessageDigest md = MessageDigest.getInstance(digest);
				try {
					byte[] raw = str.getBytes(charset);
					byte[] digested = md.digest(raw);

					return StringUtil.getHexaEncoding(digested, charset);
				}catch(UnsupportedEncodingException e) {

					throw new IllegalArgumentException(e);
				}
			}catch( NoSuchAlgorithmException e) {

				throw new IllegalArgumentException(e);
			}
		}
	}
	public static String getDigest( String str, String digest, String charset) {
		
		try {

			// Hashes exactly as the flag overload does, but without its null check, so str must
			// not be null.
			MessageDigest md = MessageDigest.getInstance(digest);
			try {
				byte[] raw = str.getBytes(charset);
				byte[] digested = md.digest(raw);

				return StringUtil.getHexaEncoding(digested, charset);
			}catch(UnsupportedEncodingException e) {

				throw new IllegalArgumentException(e);
			}
		}catch( NoSuchAlgorithmException e) {

			throw new IllegalArgumentException(e);
		}
	}

	// HexaDecimal 형태로 보기위한 Byte 배열
	private static byte[] hexaMap = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
	};

	/**
	 * byte 배열을 16진수 문자 byte 배열로 변환
	 */
	protected static byte[] getHexaEncodingBytes(byte[] src) {
	    // Each byte gives two characters, high half first. Masking before the shift keeps the
	    // index in 0 to 15 for negative bytes, so 0x3c becomes "3c" and -1 becomes "ff".
	    byte[] buffer = new byte[src.length*2];

	    int index = 0;

	    for(int i=0; i<src.length; i++){
	        buffer[index++] = hexaMap[(src[i] & 0xf0)>>4];
	        buffer[index++] = hexaMap[src[i] & 0x0f];
	    }

	    return buffer;
	}

	public static String getHexaEncoding(byte[] src, String charSet) throws UnsupportedEncodingException {
	    byte[] strBytes = StringUtil.getHexaEncodingBytes(src);

	    return new String(strBytes, charSet);
	}
	public static String getHexaEncoding(byte[] src) {
	    byte[] strBytes = StringUtil.getHexaEncodingBytes(src);

	    // Uses the platform default charset to turn the hex digit bytes into a String.
	    return new String(strBytes);
	}
}
