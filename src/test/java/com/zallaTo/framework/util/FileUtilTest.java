/*
 * Checks the file helpers that FileUploadUtil and FileDownloadUtil offer side by side, working in
 * a temporary folder. Uploads arrive as commons-fileupload items or streams, are saved under given
 * or generated names with an sm thumbnail for images, and can then be measured, copied and
 * deleted. The tests also cover names that leave the folder, upload allow and deny lists, size
 * labels, age-based deletion, reading text, and paths that come from TestSettings. Where the two
 * classes differ, such as thumbnail sizing or deny markers, the assertions show each one's
 * behaviour.
 */
package com.zallaTo.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallaTo.framework.TestPages;
import com.zallaTo.framework.TestSettings;
import com.zallaTo.framework.form.DataForm;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/** A 200x100 image in the given format. */
	private static byte[] image(String format) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A new BufferedImage is all black, which is enough for size checks.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), format, out);
		return out.toByteArray();
	}

	/** An uploaded file as commons-fileupload hands it over. */
	private FileItem upload(String name, byte[] content) throws Exception {
		// A size threshold of 0 makes the item write its content to a file in the new folder.
		FileItem item = new DiskFileItemFactory(0, temp.newFolder()).createItem("file", "application/octet-stream", false, name);
		try (OutputStream out = item.getOutputStream()) {
			out.write(content);
		}
		return item;
	}

	private static int[] size(File file) throws Exception {
		BufferedImage image = ImageIO.read(file);
		return new int[] {image.getWidth(), image.getHeight()};
	}

	@Test
	public void uploadIsSavedWithItsThumbnail() throws Exception {
		String dir = temp.getRoot().getPath();
		// The returned pair is the original's width and height; the last two numbers size the
		// thumbnail under sm.
		assertArrayEquals(new int[] {200, 100}, FileUploadUtil.getSavedFileItem(dir, "a.png", upload("a.png", image("png")), 1, 100, 30));
		assertArrayEquals(new int[] {200, 100}, size(new File(dir, "a.png")));
		// the upload thumbnail keeps the aspect ratio
		assertArrayEquals(new int[] {100, 50}, size(new File(dir, "sm/a.png")));

		assertArrayEquals(new int[] {200, 100}, FileDownloadUtil.getSavedFileItem(dir, "b.jpg", upload("b.jpg", image("jpg")), 1, 100, 30));
		// FileDownloadUtil makes the thumbnail exactly 100x30, while FileUploadUtil scaled 200x100
		// to 100x50.
		assertArrayEquals(new int[] {100, 30}, size(new File(dir, "sm/b.jpg")));

		// Non-image files use the short overload, which returns 1 once saved.
		assertEquals(1, FileUploadUtil.getSavedFileItem(dir, "c.txt", upload("c.txt", "text".getBytes())));
		// getImageSize returns an image flag followed by width and height; a non-image gives all
		// zeros.
		assertArrayEquals(new int[] {1, 200, 100}, FileUploadUtil.getImageSize(dir, "a.png"));
		assertArrayEquals(new int[] {1, 200, 100}, FileDownloadUtil.getImageSize(dir, "b.jpg"));
		assertArrayEquals(new int[] {0, 0, 0}, FileDownloadUtil.getImageSize(dir, "c.txt"));
		// The extension check ignores case and counts jpeg as an image.
		assertEquals(1, FileDownloadUtil.isImage("X.JPEG"));
		assertEquals(0, FileUploadUtil.isImage("x.txt"));
	}

	@Test
	public void nameLeavingTheFolderIsRefused() throws Exception {
		File dir = temp.newFolder("up");
		// A name with "../" is refused with 0, or null for the image overload, and nothing is
		// written outside dir.
		assertEquals(0, FileUploadUtil.getSavedFileItem(dir.getPath(), "../evil.txt", upload("evil.txt", "x".getBytes())));
		assertEquals(0, FileDownloadUtil.getSavedFileItem(dir.getPath(), "../evil.txt", upload("evil.txt", "x".getBytes())));
		assertNull(FileUploadUtil.getSavedFileItem(dir.getPath(), "../evil.png", upload("evil.png", image("png")), 1, 0, 0));
		assertEquals(0, FileUploadUtil.getSaveFile(dir.getPath(), "../evil.txt", new ByteArrayInputStream("x".getBytes())));
		assertFalse(new File(temp.getRoot(), "evil.txt").exists());
		assertFalse(new File(temp.getRoot(), "evil.png").exists());
	}

	@Test
	public void unreadableImageIsCopiedToSmAsItIs() throws Exception {
		String dir = temp.getRoot().getPath();
		// An unreadable image reports size 0x0, and its bytes are copied to sm unchanged.
		assertArrayEquals(new int[] {0, 0}, FileUploadUtil.getSavedFileItem(dir, "bad.png", upload("bad.png", "not an image".getBytes()), 1, 0, 0));
		assertEquals("not an image", new String(Files.readAllBytes(new File(dir, "sm/bad.png").toPath())));
	}

	@Test
	public void streamsAreSavedUnderGeneratedNames() throws Exception {
		String dir = temp.getRoot().getPath();
		// A null stream leaves a null name in its slot; the others are still saved.
		InputStream[] in = {new ByteArrayInputStream("one".getBytes()), null, new ByteArrayInputStream("three".getBytes())};
		String[] saved = FileUploadUtil.getSaveFile(in, new String[] {"1.txt", "2.txt", "3.doc"}, dir);
		// A generated name is a 14-digit prefix, the array index, an underscore, a 36-character
		// UUID and the original extension.
		assertTrue(saved[0].matches("\\d{14}0_[0-9a-f-]{36}\\.txt"));
		assertNull(saved[1]);
		assertTrue(saved[2].matches("\\d{14}2_[0-9a-f-]{36}\\.doc"));
		assertEquals("three", new String(Files.readAllBytes(new File(dir, saved[2]).toPath())));
		// Only the text after the last dot counts as the extension, so a.b.png becomes .png.
		assertTrue(FileDownloadUtil.getSaveFile(new ByteArrayInputStream("x".getBytes()), "a.b.png", dir, 5).matches("\\d{14}5_[0-9a-f-]{36}\\.png"));
		// two uploads of the same name and index in the same second get their own files
		assertNotEquals(FileUploadUtil.getSavedFileName("a.txt", 1), FileUploadUtil.getSavedFileName("a.txt", 1));
		assertNotEquals(FileDownloadUtil.getSavedFileName("a.txt", 1), FileDownloadUtil.getSavedFileName("a.txt", 1));
		// A name without an extension gets no generated name.
		assertNull(FileDownloadUtil.getSavedFileName("noextension", 1));

		List beans = Arrays.asList(new FileUploadBean(dir + "/beans", "b1.txt", new ByteArrayInputStream("1".getBytes())),
				new FileUploadBean(dir + "/beans", "b2.txt", new ByteArrayInputStream("2".getBytes())));
		assertEquals(2, FileUploadUtil.getSaveFiles(beans));
		// FileDownloadUtil deletes both saved files, so the FileUploadUtil call after it finds
		// none left and returns 0.
		assertEquals(2, FileDownloadUtil.isDelete(beans));
		assertEquals(0, FileUploadUtil.isDelete(beans));
	}

	@Test
	public void deletesFilesWithTheirThumbnailsAndFolders() throws Exception {
		String dir = temp.getRoot().getPath();
		FileUploadUtil.getSavedFileItem(dir, "a.png", upload("a.png", image("png")), 1, 0, 0);
		FileUploadUtil.getSavedFileItem(dir, "b.png", upload("b.png", image("png")), 1, 0, 0);
		// Deleting an image also removes its sm thumbnail; a second delete of the same name
		// returns false.
		assertTrue(FileUploadUtil.isDelete(dir, "a.png"));
		assertFalse(new File(dir, "sm/a.png").exists());
		assertFalse(FileDownloadUtil.isDelete(dir, "a.png"));
		// The name resolves to a sibling of the temp root, outside dir, so the delete is refused.
		assertFalse(FileUploadUtil.isDelete(dir, "../" + temp.getRoot().getName() + "x"));

		DataForm row = new DataForm();
		row.setObject("file_name", "b.png");
		// The list form reads file_name from each row and returns how many were deleted.
		assertEquals(1, FileDownloadUtil.isDelete(dir, Arrays.asList(row)));
		assertFalse(new File(dir, "sm/b.png").exists());

		File tree = temp.newFolder("tree", "sub");
		Files.write(new File(tree, "f.txt").toPath(), "x".getBytes());
		// Given a folder, isDelete removes it with its subfolders and files.
		assertTrue(FileUploadUtil.isDelete(tree.getParent()));
		assertFalse(tree.getParentFile().exists());
	}

	@Test
	public void uploadableByAllowAndDenyLists() {
		String[] images = {".jpg", ".png"};
		// Mode 1 treats the list as allowed extensions, matched regardless of case; mode 0 as
		// denied ones; a null list allows anything; a blank name is refused.
		assertTrue(FileUploadUtil.isUploadable("A.JPG", images, 1));
		assertFalse(FileUploadUtil.isUploadable("a.exe", images, 1));
		assertFalse(FileDownloadUtil.isUploadable("a.png", images, 0));
		assertTrue(FileDownloadUtil.isUploadable("a.txt", images, 0));
		assertTrue(FileUploadUtil.isUploadable("a.txt", (String[]) null, 1));
		assertFalse(FileUploadUtil.isUploadable(" ", images, 0));

		// a deny group starts with "0" in FileUploadUtil and with "!" in FileDownloadUtil
		List deny = Arrays.asList(new String[][] {{"0", ".exe", ".bat"}});
		assertFalse(FileUploadUtil.isUploadable("run.bat", deny));
		assertTrue(FileUploadUtil.isUploadable("doc.txt", deny));
		assertFalse(FileDownloadUtil.isUploadable("run.exe", Arrays.asList(new String[][] {{"!", ".exe"}})));
		List allow = Arrays.asList(new String[][] {{".hwp"}});
		// A group without a deny marker is an allow list, so .txt is refused.
		assertFalse(FileUploadUtil.isUploadable("doc.txt", allow));
		assertTrue(FileDownloadUtil.isUploadable("doc.hwp", allow));
	}

	@Test
	public void sizesAreRoundedToTheirUnit() {
		// 1536 bytes is 1.5 KB, which rounds up to 2.
		for (String unit : new String[] {FileUploadUtil.getFileSizeChangeUnit(1536), FileDownloadUtil.getFileSizeChangeUnit(1536)}) {
			assertEquals("2 KBytes", unit);
		}
		// A count of one uses the singular "Byte".
		assertEquals("1 Byte", FileDownloadUtil.getFileSizeChangeUnit(1));
		assertEquals("500 Bytes", FileDownloadUtil.getFileSizeChangeUnit(500));
		assertEquals("3 MBytes", FileDownloadUtil.getFileSizeChangeUnit(3 * 1048576 + 1000));
		// Integer.MAX_VALUE is just under 2 GB and rounds to 2.
		assertEquals("2 GBytes", FileUploadUtil.getFileSizeChangeUnit(Integer.MAX_VALUE));
	}

	@Test
	public void copiesIntoMissingFolders() throws Exception {
		File source = temp.newFile("s.txt");
		Files.write(source.toPath(), "copy".getBytes());
		File target = new File(temp.getRoot(), "x/y/t.txt");
		// copy creates the missing x/y folders before writing the target.
		FileDownloadUtil.copy(source, target);
		assertEquals("copy", new String(Files.readAllBytes(target.toPath())));

		// Copying a folder copies its whole tree, so t.txt ends up at z/y/t.txt.
		FileUploadUtil.copy(new File(temp.getRoot(), "x").getPath(), new File(temp.getRoot(), "z").getPath());
		assertEquals("copy", new String(Files.readAllBytes(new File(temp.getRoot(), "z/y/t.txt").toPath())));
		FileUploadUtil.fileCopy(source, new File(temp.getRoot(), "p/q/r.txt"));
		assertTrue(new File(temp.getRoot(), "p/q/r.txt").isFile());
	}

	@Test
	public void oldFilesAreDeletedByAge() throws Exception {
		File dir = temp.newFolder("bk");
		File old = new File(dir, "old.log");
		File recent = new File(dir, "new.log");
		Files.write(old.toPath(), "o".getBytes());
		Files.write(recent.toPath(), "n".getBytes());
		// Backdates old.log by ten days, past the five-day limit used below.
		old.setLastModified(System.currentTimeMillis() - 10L * 24 * 60 * 60 * 1000);

		// Given a file in the folder, files there older than the limit are deleted and newer ones
		// kept; called with the folder itself the result is false.
		assertTrue(FileUploadUtil.isBkDelete(recent, 5));
		assertFalse(old.exists());
		assertTrue(recent.exists());
		assertFalse(FileUploadUtil.isBkDelete(dir, 5));
	}

	@Test
	public void readsTextFilesAndPaths() throws Exception {
		File file = temp.newFile("t.txt");
		Files.write(file.toPath(), "가\nb\n".getBytes(StandardCharsets.UTF_8));
		// false keeps line breaks as read; true joins the lines without them.
		assertEquals("가\nb\n", FileUploadUtil.getFileReadContent(false, file.getPath()));
		assertEquals("가b", FileUploadUtil.getFileReadContent(true, file.getPath()));

		// With no image domain set, the path comes back unchanged.
		assertEquals("/img", FileUploadUtil.getImgPath("/img"));
		// TestSettings.set returns the previous value, restored in finally so later tests see the
		// settings as they were.
		String oldDomain = TestSettings.set("file.image.domain", "http://img.example");
		String oldRoot = TestSettings.set("file.root.default", "/data");
		try {
			assertEquals("http://img.example", FileUploadUtil.getImgPath("/img"));
			// file.root.default is put in front of the requested path.
			assertEquals("/data/upload", TestPages.open(HttpClient.newHttpClient(),
					(request, response) -> FileUploadUtil.getRealPath(request.getSession(), "/upload"), null).body());
		} finally {
			TestSettings.set("file.image.domain", oldDomain);
			TestSettings.set("file.root.default", oldRoot);
		}
		// unset: the servlet context's real path (none here: no resource base)
		assertEquals("null", TestPages.open(HttpClient.newHttpClient(),
				(request, response) -> FileUploadUtil.getRealPath(request.getSession(), "/upload"), null).body());
	}
}
