// AndEngine stand-in.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier implements IEntityModifier {
	private final float mDuration, mFromY, mToY;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;

	public MoveYModifier(float pDuration, float pFromY, float pToY, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromY = pFromY;
		mToY = pToY;
		mListener = pListener;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (!mStarted) {
			mStarted = true;
			// The listener is called without a null check, whereas AndEngine accepts a null
			// listener.
			mListener.onModifierStarted(this, pEntity);
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		pEntity.setY(mFromY + (mToY - mFromY) * mSecondsElapsed / mDuration);
		if (mSecondsElapsed < mDuration) return false;
		mListener.onModifierFinished(this, pEntity);
		return true;
	}
}
