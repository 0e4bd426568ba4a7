// AndEngine stand-in, no renderer: ticks the HUD and scene on the main looper, hands them the touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements Runnable {
	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastTickMillis;

	public Engine(EngineOptions pEngineOptions) { mCamera = pEngineOptions.getCamera(); }

	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void onUpdate(float pSecondsElapsed) {
		if (mCamera.getHUD() != null) mCamera.getHUD().onUpdate(pSecondsElapsed);
		// There is no null check here, whereas AndEngine skips the update when no scene is set.
		mScene.onUpdate(pSecondsElapsed);
	}

	public void start() {
		mLastTickMillis = SystemClock.uptimeMillis();
		// 1000 / 60 is 16 in integer math, so ticks come every 16 ms of looper time.
		mHandler.postDelayed(this, 1000 / 60);
	}

	public void stop() { mHandler.removeCallbacks(this); }

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		onUpdate((now - mLastTickMillis) / 1000f);
		mLastTickMillis = now;
		mHandler.postDelayed(this, 1000 / 60);
	}

	/** The surface is taken as camera-sized at 0, 0: only y flips, as Android's grows down. */
	public boolean onTouch(MotionEvent pMotionEvent) {
		TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX(), mCamera.getHeight() - pMotionEvent.getY());
		return mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(touchEvent) || mScene.onSceneTouchEvent(touchEvent);
	}
}
