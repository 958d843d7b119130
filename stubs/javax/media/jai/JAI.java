/*
 * Stand-in for Java Advanced Imaging (javax.media.jai), which no package registry here serves.
 * It holds only what the project calls: the "fileload" operation, whose image is read with ImageIO.
 */
package javax.media.jai;

import java.awt.image.renderable.ParameterBlock;

public final class JAI {

	private JAI() {
	}

	/**
	 * Only "fileload" is known: the first parameter of args is the path of the image file.
	 */
	public static RenderedOp create(String opName, ParameterBlock args) {
		if (!"fileload".equalsIgnoreCase(opName)) {
			throw new IllegalArgumentException("Unsupported operation: " + opName);
		}
		return new RenderedOp((String) args.getObjectParameter(0));
	}
}
