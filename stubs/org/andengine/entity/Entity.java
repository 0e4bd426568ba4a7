// AndEngine stand-in, anchor-centre: x/y is the centre in the parent's space (origin its bottom-left, y up). Rotation is kept, not used.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

import java.util.ArrayList;
import java.util.Comparator;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight, mScale = 1, mRotation;
	private boolean mVisible = true, mIgnoreUpdate;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {}
	public Entity(float pX, float pY) { this(pX, pY, 0, 0); }

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		setPosition(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public void setScale(float pScale) { mScale = pScale; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	/**
	 * Both are ignored here, whereas AndEngine stores alpha and colour for drawing.
	 */
	public void setAlpha(float pAlpha) {}
	public void setColor(Color pColor) {}
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	public void sortChildren() { mChildren.sort(Comparator.comparingInt(e -> e.mZIndex)); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	protected void preDraw(GLState pGLState, Camera pCamera) {}

	/**
	 * There is no parent check here; AndEngine throws IllegalStateException when the entity
	 * already has a parent, and it calls onAttached.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) onManagedUpdate(pSecondsElapsed);
	}

	/** Walks copies, so what runs may register, clear or reorder. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) handler.onUpdate(pSecondsElapsed);
		for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers))
			if (modifier.onUpdate(pSecondsElapsed, this)) mEntityModifiers.remove(modifier);
		for (Entity child : new ArrayList<>(mChildren)) child.onUpdate(pSecondsElapsed);
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = mX + (pX - mWidth / 2) * mScale, y = mY + (pY - mHeight / 2) * mScale;
		return mParent == null ? new float[] {x, y} : mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] p = mParent == null ? new float[] {pX, pY} : mParent.convertSceneToLocalCoordinates(pX, pY);
		return new float[] {(p[0] - mX) / mScale + mWidth / 2, (p[1] - mY) / mScale + mHeight / 2};
	}

	public boolean contains(float pX, float pY) {
		float[] p = convertSceneToLocalCoordinates(pX, pY);
		return p[0] >= 0 && p[1] >= 0 && p[0] <= mWidth && p[1] <= mHeight;
	}

	/** Whether the scene-space boxes overlap. */
	public boolean collidesWith(Entity pOther) {
		float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(mWidth, mHeight);
		float[] c = pOther.convertLocalToSceneCoordinates(0, 0), d = pOther.convertLocalToSceneCoordinates(pOther.mWidth, pOther.mHeight);
		return a[0] <= d[0] && c[0] <= b[0] && a[1] <= d[1] && c[1] <= b[1];
	}
}
