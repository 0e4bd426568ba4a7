// AndEngine Box2D extension stand-in, on libGDX.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class PhysicsConnector implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
	private final Entity mEntity;
	private final Body mBody;

	/**
	 * Unlike AndEngine, no ratio or update flags can be passed; default 32 always.
	 */
	public PhysicsConnector(Entity pEntity, Body pBody) {
		mEntity = pEntity;
		mBody = pBody;
	}

	/** Box2D's angle is counter-clockwise radians, the entity's rotation clockwise degrees. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		Vector2 position = mBody.getPosition();
		mEntity.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT, position.y * PIXEL_TO_METER_RATIO_DEFAULT);
		mEntity.setRotation(-mBody.getAngle() * MathUtils.radiansToDegrees);
	}
}
