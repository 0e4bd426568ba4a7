/*
 * Builds the playing field. It sets up a physics world with gravity along negative y, static boxes
 * for the floor and walls, and the player sprite. A HUD shows the coin text and a store button,
 * which pauses the music, hides the HUD and opens a StoreScene as this scene's child.
 * updateInAppBillingEvents turns a stored mushroom flag into one Mushroom body near the player.
 */
package com.dalnera.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.RemoteException;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.object.bonus.Mushroom;
import com.renmelin.mario.R;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

// Ground 64 high, a wall at each side of the 1200 x 704 camera, the player, and the HUD.
public class GameScene extends Scene {

	/**
	 * This is declared first because Java runs field initializers in textual order and the ones
	 * below read it. If it moved lower, they would see null.
	 */
	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private PhysicsWorld physicsWorld = new PhysicsWorld(new Vector2(0, -SensorManager.GRAVITY_EARTH), false);
	private Sprite player;
	private Text coinsTxt = new Text(150, 660, resourcesManager.fontSmall, "", resourcesManager.vbom);

	/**
	 * The balance is read once, when the scene is built; later writes to the preference don't
	 * change this field.
	 */
	public int coinsCollected = resourcesManager.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);

	public GameScene()
	{
		registerUpdateHandler(physicsWorld);
		// The arguments are centres. The floor spans x 0 to 1200 and y 0 to 64, and the walls span
		// x 0 to 32 and 1168 to 1200 over the full 704 height.
		createWall(600, 32, 1200, 64);
		createWall(16, 352, 32, 704);
		createWall(1184, 352, 32, 704);

		// Its centre sits half its height above y 64, so its bottom rests on the floor top; it has
		// no physics body.
		player = new Sprite(300, 64 + resourcesManager.player_region.getHeight() / 2, resourcesManager.player_region, resourcesManager.vbom);
		attachChild(player);

		HUD hud = new HUD();
		addToCoin();
		hud.attachChild(coinsTxt);
		ButtonSprite storeButton = new ButtonSprite(1100, 650, resourcesManager.storeButton_region, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) throws RemoteException {
				if(pSceneTouchEvent.isActionUp())
				{
					// The store's close resumes the music and puts the HUD back at y 0.
					resourcesManager.music.pause();
					// 704 is the camera height, so this moves the HUD fully out of view.
					resourcesManager.camera.getHUD().setY(704);
					setChildScene(new StoreScene(resourcesManager.camera, resourcesManager, resourcesManager.vbom, GameScene.this, resourcesManager.engine, true, 0, resourcesManager.music, false));
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Without this registration the HUD would not route touches to the button.
		hud.registerTouchArea(storeButton);
		hud.attachChild(storeButton);
		resourcesManager.camera.setHUD(hud);
		resourcesManager.music.play();
	}

	private void createWall(float x, float y, float width, float height)
	{
		Rectangle wall = new Rectangle(x, y, width, height, resourcesManager.vbom);
		wall.setColor(new Color(0.45f, 0.3f, 0.15f));
		attachChild(wall);
		PhysicsFactory.createBoxBody(physicsWorld, x, y, width, height, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0.5f));
	}

	public void addToCoin()
	{
		// With 150 stored coins the text reads "Coins 150", as the tests check.
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + coinsCollected);
	}

	// A strawberry ("mushroom") rises out of the ground to 2 above it, 300 right of the player.
	public void updateInAppBillingEvents()
	{
		SharedPreferences sharedPrefs = resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		if(sharedPrefs.getBoolean("mushroom", false))
		{
			// The flag is cleared before spawning, so a second call spawns nothing until the flag
			// is set again.
			sharedPrefs.edit().putBoolean("mushroom", false).commit();
			// The start y is 64 + 18 + 2 - 40 = 44, below the floor top at 64.
			attachChild(new Mushroom(player.getX() + 300, 64 + 18 + 2 - 40, resourcesManager.mushroom_region, resourcesManager.vbom, physicsWorld, PhysicsFactory.createFixtureDef(1, 0, 0.5f))
			{
				@Override
				public void Collided() {
					// collidedStart runs only while its box overlaps the player's box.
					if(collidesWith(player))
						collidedStart();
				}
			});
		}
	}
}
