// AndEngine stand-in.
package org.andengine.util.adt.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	private final float mRed, mGreen, mBlue;

	/**
	 * No alpha, unlike AndEngine.
	 */
	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
