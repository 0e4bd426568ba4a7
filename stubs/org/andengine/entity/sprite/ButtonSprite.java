// AndEngine stand-in.
package org.andengine.entity.sprite;

import android.os.RemoteException;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite implements ITouchArea {
	public ButtonSprite(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Unlike AndEngine, no click listener fires; non-move actions just reset tile 0.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) throws RemoteException {
		if (pSceneTouchEvent.isActionDown()) setCurrentTileIndex(1);
		else if (!pSceneTouchEvent.isActionMove()) setCurrentTileIndex(0);
		return true;
	}
}
