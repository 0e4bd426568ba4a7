// AndEngine stand-in.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	/**
	 * Keeps no bounds, unlike AndEngine's BoundCamera.
	 */
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
}
