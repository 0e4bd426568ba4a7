// AndEngine stand-in.
package org.andengine.entity.scene;

import android.os.RemoteException;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private Scene mChildScene;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }
	public void clearChildScene() { mChildScene = null; }
	public void setBackgroundEnabled(boolean pEnabled) {}
	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// While a child is set, only the child updates; AndEngine's one-argument setChildScene
		// keeps the parent updating too.
		if (mChildScene != null) mChildScene.onUpdate(pSecondsElapsed);
		else super.onManagedUpdate(pSecondsElapsed);
	}

	/** The top-most area that holds the point and takes the touch gets it; a bound area gets every move and up. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Every touch stops at the child, whereas AndEngine by default passes an unhandled touch
		// on to this scene.
		if (mChildScene != null) return mChildScene.onSceneTouchEvent(pSceneTouchEvent);
		ITouchArea bound = mBoundTouchArea;
		if (!pSceneTouchEvent.isActionMove()) mBoundTouchArea = null;
		if (bound != null && !pSceneTouchEvent.isActionDown()) return onAreaTouchEvent(bound, pSceneTouchEvent);
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			ITouchArea area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) mBoundTouchArea = area;
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouchEvent(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		try {
			return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
		} catch (RemoteException e) {
			return false;
		}
	}
}
