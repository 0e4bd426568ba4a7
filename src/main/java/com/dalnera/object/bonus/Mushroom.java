/*
 * Spawns a bonus sprite that rises 40 units out of its spawn point, then becomes a physics body
 * that walks sideways at a fixed speed. The rise modifier's finish callback creates the body and
 * enables collision checks. After that, every frame `onManagedUpdate` calls the subclass's
 * `Collided`, bounces the body upward when it is pushed up, keeps its horizontal speed at full
 * magnitude and reverses it when blocked. `collidedStart` is the shutdown path that subclasses use
 * once a hit is handled.
 */
package com.dalnera.object.bonus;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourcesManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public abstract class Mushroom extends Sprite{

	 private Body body;

	 /**
	  * Horizontal walking speed used for every `setLinearVelocity` call; the sign carries the
	  * direction.
	  */
	 private float velocity = 5;
	 /**
	  * Last nonzero horizontal velocity seen, so the direction is remembered across frames where
	  * the body stops.
	  */
	 private float lastVel;
	 private boolean canCollide = false;
	 /**
	  * Cleared when a bounce picks a direction and set again by a one-second timer, so a bounce
	  * direction is chosen once per second at most.
	  */
	 boolean canChange = true;

	 private float initPosX;
	 private float lastYPos;
	 
	public Mushroom(float pX, float pY, ITextureRegion pTextureRegion,	VertexBufferObjectManager pVertexBufferObjectManager, final PhysicsWorld physicsWorld,
			final FixtureDef fixture) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		setScale(0.8f);

        // The rise runs for 0.7 seconds before any body exists, so `body` stays null and
        // collisions stay off until the listener below fires.
        registerEntityModifier(new MoveYModifier(0.7f, getY(), getY() + 40, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				 setZIndex(3);
				 ResourcesManager.getInstance().gameScene.sortChildren();
				 canCollide = true;
				 // The body is created at the sprite's position after the rise, with radius 18 and
				 // dynamic type, and it starts moving right at +5.
				 body = PhysicsFactory.createCircleBody(physicsWorld, getX(), getY(), 18, BodyDef.BodyType.DynamicBody, fixture);
				 body.setFixedRotation(true);
			     physicsWorld.registerPhysicsConnector(new PhysicsConnector(Mushroom.this, body));
			     body.setActive(true);
			     
			     body.setLinearVelocity(velocity, 0);
			}

		}));
		
		// Both values are read before the rise modifier has moved the sprite, so `initPosX` is the
		// spawn X used as the origin of the 64-unit bounce grid.
		initPosX = getX();
	    lastYPos = getY();

	}

	@Override
    protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(canCollide)
		Collided();
		
		if(body != null)
		{
			// A frame-to-frame rise of more than 3 units means something pushed the body up. The
			// centre's offset from spawn, taken mod 64, picks the bounce direction: an offset of
			// 70 gives 6 and sends it left, 100 gives 36 and sends it right. Java's `%` keeps the
			// sign, so any negative offset also goes left.
			if(getY() > lastYPos + 3)
			{
				float distance = ((getX() + (getWidth() / 2)) - initPosX) % 64;
				if(distance < 32)
				{
					
				if(canChange)
				{
					body.setLinearVelocity(-velocity, 9);
				}
				} else 
				{
					if(canChange)
				{
					body.setLinearVelocity(velocity, 9);
				}
				}
					canChange = false;
					registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			       	
			       	 @Override
			               public void onTimePassed(final TimerHandler pTimerHandler) {
			               	canChange = true;
			               	// Removing all update handlers also removes this timer, so it fires
			               	// only once.
			               	clearUpdateHandlers();
			               }}));
			}
	       
			
		// Restores full speed after friction or a collision has slowed the body. For example, a
		// `lastVel` of 3 becomes 5, and -2 becomes -5.
		if((lastVel > 0 && lastVel < velocity))
			{
			lastVel = velocity;
				body.setLinearVelocity(velocity, body.getLinearVelocity().y);
			} else if(lastVel < 0 && lastVel > -velocity)
			{
			lastVel = -velocity;
			body.setLinearVelocity(lastVel, body.getLinearVelocity().y);
			}
		
		// stopped by an obstacle: turn around
		if(body.getLinearVelocity().x == 0 && lastVel != 0)
			body.setLinearVelocity((-velocity * lastVel) / Math.abs(lastVel), body.getLinearVelocity().y);
		
		// Zero is never stored, so the reverse step above still knows the last direction.
		if(body.getLinearVelocity().x != 0)
			lastVel = body.getLinearVelocity().x;
		}
		 
        // Updated on every frame, including during the rise, so the bounce check always compares
        // against the previous frame.
        lastYPos = getY();

        
	}
	
	/**
	 * Invoked every frame once the rise has finished; subclasses test for their own collision
	 * here.
	 */
	public abstract void Collided();
	
	/**
	 * Needs `body`, which exists only after the rise. `Collided` runs only from then on, so it may
	 * call this. The sprite is hidden and all modifiers, handlers and updates are stopped, which
	 * leaves it inert in place.
	 */
	public void collidedStart()
	{
		setVisible(false);
		body.setActive(false);
		clearEntityModifiers();
		clearUpdateHandlers();
		setIgnoreUpdate(true);
	}
	
}
