/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which no package registry here serves.
 * The result of JAI.create("fileload", ...): the file is read with ImageIO when it is first asked
 * for, and an unreadable file throws from each member.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class RenderedOp {

	private final String fileName;

	private BufferedImage image;

	RenderedOp(String fileName) {
		this.fileName = fileName;
	}

	public BufferedImage getAsBufferedImage() {
		if (image == null) {
			try {
				image = ImageIO.read(new File(fileName));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if (image == null) {
				throw new IllegalArgumentException("Not a readable image: " + fileName);
			}
		}
		return image;
	}

	public int getWidth() {
		return getAsBufferedImage().getWidth();
	}

	public int getHeight() {
		return getAsBufferedImage().getHeight();
	}
}
