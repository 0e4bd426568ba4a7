// AndEngine stand-in.
package org.andengine.opengl.texture.region;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

public class TextureRegion implements ITextureRegion {
	private final float mWidth, mHeight;

	public TextureRegion(Context pContext, String pAssetPath) throws IOException { this(pContext, pAssetPath, 1, 1); }

	/** Splits the image in pColumns x pRows tiles; the region's size is one tile's. */
	public TextureRegion(Context pContext, String pAssetPath, int pColumns, int pRows) throws IOException {
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pAssetPath))) {
			in.readFully(new byte[16]); // signature, then the IHDR chunk's length and type
			mWidth = in.readInt() / pColumns;
			mHeight = in.readInt() / pRows;
		}
	}

	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
}
