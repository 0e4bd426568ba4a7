// AndEngine stand-in.
package org.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;

	/**
	 * Size is ignored here.
	 */
	public Font(Context pContext, String pAssetPath, float pSize) {
		mTypeface = Typeface.createFromAsset(pContext.getAssets(), pAssetPath);
	}
}
