// AndEngine stand-in.
package org.andengine.entity.scene;

import android.os.RemoteException;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	boolean contains(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
	/**
	 * AndEngine's version declares no checked exception.
	 */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) throws RemoteException;
}
