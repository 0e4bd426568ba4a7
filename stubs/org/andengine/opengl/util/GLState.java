// AndEngine stand-in.
package org.andengine.opengl.util;

public class GLState {
	/**
	 * Empty; AndEngine enables GL dithering.
	 */
	public void enableDither() {}
}
