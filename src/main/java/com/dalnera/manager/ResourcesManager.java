/*
 * Holds, in public fields, the engine, activity, camera and buffer manager, every loaded asset,
 * the live scenes and a few game flags, all shared process-wide. prepareManager has to run before
 * loadGameResources, which reads the activity. Loading has to finish before GameScene is built,
 * because its field initializers read the font and the regions.
 */
package com.dalnera.manager;

import com.dalnera.GameActivity;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {

	/**
	 * The instance is created once per process, so its fields outlive an activity. The tests
	 * depend on this and reset isThirdPartyStoreVersion themselves.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;

	public GameScene gameScene;
	public StoreScene storeScene;
	/**
	 * The tests expect this to be false after the store closes, together with a null storeScene.
	 */
	public boolean storeOpened;
	// This project builds the Google Play version only.
	public boolean isThirdPartyStoreVersion = false;
	// The end of the game and the boss fights are not part of this project.
	public boolean gameFinishedInApp, isBossFight;
	public Music bossFightSound;

	public TextureRegion load_screen_region, mushroom_region, player_region;
	// Buttons have two tiles: normal, then pressed.
	public TextureRegion storeIcons, buyButton, cancelbutton_region, storeButton_region;
	public Font fontSmall;
	public Sound bubble_sound;
	public Music music;

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom)
	{
		INSTANCE.engine = engine;
		INSTANCE.activity = activity;
		INSTANCE.camera = camera;
		INSTANCE.vbom = vbom;
	}

	public void loadGameResources() throws IOException
	{
		// An IOException stops loading at the failing asset and propagates, and the fields loaded
		// before it stay set.
		load_screen_region = new TextureRegion(activity, "gfx/load_screen.png");
		mushroom_region = new TextureRegion(activity, "gfx/mushroom.png");
		player_region = new TextureRegion(activity, "gfx/player.png");
		storeIcons = new TextureRegion(activity, "gfx/store_icons.png", 9, 1);
		buyButton = new TextureRegion(activity, "gfx/buy.png", 2, 1);
		cancelbutton_region = new TextureRegion(activity, "gfx/close.png", 2, 1);
		storeButton_region = new TextureRegion(activity, "gfx/store.png", 2, 1);
		fontSmall = new Font(activity, "font/font.ttf", 32);
		bubble_sound = new Sound(activity, "sfx/bubble.wav");
		music = new Music(activity, "sfx/music.wav");
	}
}
