/*
 * Checks XmlJsonLoader, which reads XML settings files as JSON objects or arrays and caches them
 * per path until the file's modification time changes or removeJSONObject drops the entry. Also
 * covers writing JSON back as XML with a site folder substituted, JSONObjectUtil's typed reads
 * with defaults, and FilterEngine's line endings.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonAndTextTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Overwrites any existing file, encoding the text as UTF-8.
	 */
	private File write(String name, String text) throws Exception {
		File file = new File(temp.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void xmlSettingsAreReadAsJsonAndCachedByFileTime() throws Exception {
		File file = write("menu.xml", "<menu><name>홈</name><order>1</order></menu>");
		String path = file.getPath();
		JSONObject menu = XmlJsonLoader.getJSONObject(null, path);
		assertEquals("홈", menu.getString("name"));
		// The same instance comes back while the file is unchanged, showing the cache.
		assertSame(menu, XmlJsonLoader.getJSONObject(null, path));

		write("menu.xml", "<menu><name>Home</name></menu>");
		// Moving the timestamp two seconds forward makes the rewrite visible even if the write
		// landed within the file system's time resolution.
		file.setLastModified(file.lastModified() + 2000);
		JSONObject edited = XmlJsonLoader.getJSONObject(null, path);
		assertEquals("Home", edited.getString("name"));

		XmlJsonLoader.removeJSONObject(path);
		// After removal the file is parsed again, giving a new object.
		assertNotSame(edited, XmlJsonLoader.getJSONObject(null, path));
		assertNotSame(edited, XmlJsonLoader.getJSONObject(null, path, false));
		// A missing file gives null.
		assertNull(XmlJsonLoader.getJSONObject(null, new File(temp.getRoot(), "none.xml").getPath()));
	}

	@Test
	public void jsonIsWrittenBackWithTheSiteDir() throws Exception {
		String path = new File(temp.getRoot(), "site/menu.xml").getPath();
		// The ::SITEDIR:: placeholder is replaced on writing with the site folder passed below,
		// "web".
		JSONObject menu = JSONObject.fromObject("{\"link\":\"/::SITEDIR::/index.do\"}");
		// The site subfolder does not exist yet; the write still succeeds.
		assertTrue(XmlJsonLoader.writeJSONObject(null, path, menu, "web"));
		String xml = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("/web/index.do"));
		assertEquals("/web/index.do", XmlJsonLoader.getJSONObject(null, path).getString("link"));

		// Without a site folder the JSON is written as it is.
		assertTrue(XmlJsonLoader.writeJSONObject(null, path, JSONObject.fromObject("{\"link\":\"/a\"}")));
		XmlJsonLoader.removeJSONObject(path);
		assertEquals("/a", XmlJsonLoader.getJSONObject(null, path).getString("link"));
	}

	@Test
	public void xmlArrayIsReadAsJsonArray() throws Exception {
		String path = new File(temp.getRoot(), "list.xml").getPath();
		assertTrue(XmlJsonLoader.writeJSONObject(null, path, JSONObject.fromObject("{\"a\":1}")));
		// Replaces the file with a serialized array; removing the cache entry below makes the next
		// read parse it.
		write("list.xml", new net.sf.json.xml.XMLSerializer().write(JSONArray.fromObject("[\"x\",\"y\"]")));
		XmlJsonLoader.removeJSONObject(path);
		JSONArray list = XmlJsonLoader.getJSONArray(null, path);
		assertEquals(2, list.size());
		assertEquals("y", list.getString(1));
	}

	@Test
	public void jsonReadsAreTypedAndNullSafe() {
		// Covers an integer, a decimal, padded digits, non-numeric text, a blank, an empty array
		// and a one-element array.
		JSONObject object = JSONObject.fromObject("{\"i\":3,\"d\":2.9,\"s\":\" 7 \",\"bad\":\"x\",\"blank\":\" \",\"empty\":[],\"list\":[1]}");
		assertEquals(3, JSONObjectUtil.getInt(object, "i"));
		// 2.9 is cut down to 2.
		assertEquals(2, JSONObjectUtil.getInt(object, "d"));
		// Non-numeric text and an array both give the default.
		assertEquals(-1, JSONObjectUtil.getInt(object, "bad", -1));
		assertEquals(-1, JSONObjectUtil.getInt(object, "empty", -1));
		assertEquals(-1, JSONObjectUtil.getInt(null, "i", -1));
		// Surrounding spaces are trimmed.
		assertEquals("7", JSONObjectUtil.getString(object, "s"));
		assertEquals("none", JSONObjectUtil.getString(object, "missing", "none"));
		// A blank string and an empty array both count as null.
		assertTrue(JSONObjectUtil.isNull(object, "blank"));
		assertTrue(JSONObjectUtil.isNull(object, "empty"));
		assertFalse(JSONObjectUtil.isNull(object, "i"));
		assertTrue(JSONObjectUtil.isEquals(object, "s", "7"));
		// A missing key compares equal to the empty string.
		assertTrue(JSONObjectUtil.isEquals(object, "missing", ""));
		assertEquals(1, JSONObjectUtil.getJSONArray(object, "list").size());
		assertNull(JSONObjectUtil.getJSONArray(object, "missing"));
	}

	@Test
	public void textFileEndsEachLineWithCrLf() throws Exception {
		File file = write("a.txt", "가\nb");
		// Every line, the last one included, ends with CRLF.
		assertEquals("가\r\nb\r\n", new FilterEngine().getFileTxtContent(file.getPath()));
	}
}
