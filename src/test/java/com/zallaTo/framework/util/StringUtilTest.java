/*
 * Unit checks of StringUtil's parsing and comparison, byte-width padding and cutting, HTML and
 * script escaping, tag stripping, splitting and joining, password generation, path-climb matching,
 * and the settings-driven digest and SEED encryption, plus Base64Encrypt round trips. Tests that
 * change a setting keep the old value that TestSettings.set returns and restore it in finally, so
 * later tests again see the defaults.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestSettings;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void parsesAndCompares() {
		assertEquals(12, StringUtil.getInt("12"));
		// Input that is not wholly numeric yields 0 rather than an exception.
		assertEquals(0, StringUtil.getInt("12a"));
		assertTrue(StringUtil.isNull("  "));
		assertTrue(StringUtil.isEquals(null, null));
		assertFalse(StringUtil.isEquals("a", null));
		assertTrue(StringUtil.isIgnoreEquals(" Ab ", "aB"));
		// Matching is by whole delimited token, ignoring case: "B" matches token "b", but "a" does
		// not match token "ab".
		assertTrue(StringUtil.isIgnoreLike("a,b,c", "B", ","));
		assertFalse(StringUtil.isIgnoreLike("ab,c", "a", ","));
		assertEquals("a,b", StringUtil.getString(new String[] {"a", "b"}, ","));
	}

	@Test
	public void padsAndCutsByByteWidth() {
		assertEquals("007", StringUtil.getLPAD(7, "0", 3));
		// The first 2 characters are kept and each remaining one is replaced by the mask.
		assertEquals("ab****", StringUtil.getReplace("abcdef", "*", 2));
		// EUC-KR counts a Korean letter as two bytes, UTF-8 as three
		assertEquals("가나다...", StringUtil.getEUCKRStrLen("가나다라", 3));
		// A string already within the limit comes back with no ellipsis.
		assertEquals("가나다", StringUtil.getEUCKRStrLen("가나다", 3));
		// The limit counts two-byte units: 2 units are 4 bytes, so "abcdef" keeps "abcd" and gets
		// the given tail "..".
		assertEquals("abcd..", StringUtil.getEUCKRStrLen("abcdef", 2, ".."));
		assertEquals("가나...", StringUtil.getUTF8StrLen("가나다", 2));
		// "a" takes 1 byte and the Korean letter 3 in UTF-8, giving 4.
		assertEquals(4, StringUtil.getUTF8Count("a가"));
	}

	@Test
	public void escapesHtmlAndScript() {
		assertEquals("&lt;a&nbsp;href=&quot;x&quot;&gt;&#39;<br/>", StringUtil.replaceHtmlN("<a href=\"x\">'\n"));
		// Unlike replaceHtmlN, a newline here turns into &nbsp; instead of <br/>.
		assertEquals("a&nbsp;b&nbsp;c", StringUtil.replaceHtmlNLine("a b\nc"));
		// The quote gets a backslash, tags and spaces become entities, and a newline becomes the
		// two characters \n.
		assertEquals("it\\'s&nbsp;&lt;b&gt;\\n", StringUtil.getJSValue("it's <b>\n"));
		// a backslash is escaped too, so it cannot escape the quote after it
		assertEquals("a\\\\\\'", StringUtil.getJSValue("a\\'"));
		assertEquals("it\\'s \\\"q\\\" \\\\", StringUtil.addslashes("it's \"q\" \\"));
		assertEquals("&lt;script&gt;alert&#40;&#39;x&#39;&#41;&#59;", StringUtil.replaceScript("<script>alert('x');"));
		assertEquals("&lt;iframe&gt;&amp;", StringUtil.replaceIframe("<iframe>&"));
		// Each of # ! ' % / - * ; is written as its numeric entity; letters pass through.
		assertEquals("a&#35;&#33;&#39;&#37;&#47;&#45;&#42;&#59;", StringUtil.replacePrevent("a#!'%/-*;"));
	}

	@Test
	public void stripsTags() throws Exception {
		// Head, style and script elements are removed together with their contents.
		assertEquals("body!", StringUtil.removeHeadTag("<head><title>t</title></head>body<style>s</style><script>x</script>!"));
		assertEquals("ab", StringUtil.removeScriptTag("a<script>x</script>b"));
		// an unclosed script is kept, escaped
		assertEquals("a&lt;script&gt;x", StringUtil.removeScriptTag("a<script>x"));
		// Script contents are dropped, &nbsp; becomes a space and other tags are stripped, leaving
		// only text.
		assertEquals("Hello World x", StringUtil.removeHTMLTag("<p>Hello&nbsp;<b>World</b></p><script>y</script>x", 0));
		// Script blocks go entirely; another element's opening and closing tags are replaced by
		// the given strings.
		assertEquals("ab[c]", StringUtil.removeTag("a<script>x</script>b<p>c</p>", "[", "]"));
		assertEquals("a[c]", StringUtil.removeTag("a<p>c</p>", "[", "]"));
	}

	@Test
	public void splitsAndJoins() {
		assertArrayEquals(new String[] {"a", "b", "c"}, StringUtil.toMultiString(" a, b,c ", ','));
		// Items are trimmed, and a trailing delimiter yields an empty last item.
		assertArrayEquals(new String[] {"a", "b", ""}, StringUtil.toMultiString("a,b,", ','));
		assertEquals("a;b", StringUtil.toSingleString(new String[] {"a", "b"}, ';'));
		assertEquals("none", StringUtil.toSingleString(null, ';', "none"));
		// A blank input gives an empty array, not one empty item.
		assertEquals(0, StringUtil.toMultiString("  ", ',').length);
	}

	@Test
	public void makesPasswordsOfUnambiguousLetters() {
		// The default is 9 characters, drawn from lowercase letters without l and digits without
		// 1.
		assertTrue(StringUtil.changePw().matches("[a-km-z02-9]{9}"));
		assertEquals(12, StringUtil.changePw(12).length());
	}

	@Test
	public void matchesOnlyPathsThatClimb() {
		assertTrue(StringUtil.isFilePreventMatch("../"));
		assertTrue(StringUtil.isFilePreventMatch("..\\./"));
		assertTrue(StringUtil.isFilePreventMatch(null));
		// "a/../" stays inside the start directory, so it does not match.
		assertFalse(StringUtil.isFilePreventMatch("a/../"));
		// Here the second ".." climbs above the start directory, so it matches.
		assertTrue(StringUtil.isFilePreventMatch("a/../../etc/passwd"));
	}

	@Test
	public void digestFollowsTheSettings() throws Exception {
		// With digest off by default the input comes back unchanged.
		assertEquals("abc", StringUtil.getDigest("abc"));
		String old = TestSettings.set("password.use.digest", "1");
		try {
			// With the setting on, the configured algorithm's digest is returned as 32 lowercase
			// hex characters.
			assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.getDigest("abc"));
			// an algorithm that is not there fails rather than giving the password back
			String oldDigest = TestSettings.set("password.digest", "NO-SUCH-DIGEST");
			try {
				assertThrows(IllegalArgumentException.class, () -> StringUtil.getDigest("abc"));
			} finally {
				TestSettings.set("password.digest", oldDigest);
			}
		} finally {
			TestSettings.set("password.use.digest", old);
		}
	}

	@Test
	public void seedFollowsTheSettings() throws Exception {
		String text = "비밀 secret";
		// With SEED off by default the text is returned as is.
		assertEquals(text, StringUtil.getSeedEncrypt(text));
		String oldUse = TestSettings.set("seed.use.security", "1");
		String oldKey = TestSettings.set("seed.security.key", "zallaTo-seed-key");
		try {
			String encrypted = StringUtil.getSeedEncrypt(text);
			assertNotEquals(text, encrypted);
			// The cipher text comes back in the Base64 alphabet.
			assertTrue(encrypted.matches("[A-Za-z0-9+/=]+"));
			assertEquals(text, StringUtil.getSeedDecrypt(encrypted));
		} finally {
			TestSettings.set("seed.use.security", oldUse);
			TestSettings.set("seed.security.key", oldKey);
		}
	}

	@Test
	public void base64RoundTripsKoreanAndLongText() throws Exception {
		String text = "안녕하세요 zallaTo ".repeat(10);
		String encoded = Base64Encrypt.encode(text);
		// Long output is wrapped with CRLF line breaks, which decode accepts.
		assertTrue(encoded.contains("\r\n"));
		assertEquals(text, Base64Encrypt.decode(encoded));
		assertEquals("", Base64Encrypt.encode(null));
	}
}
