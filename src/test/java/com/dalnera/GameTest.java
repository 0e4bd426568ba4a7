/*
 * Runs the real activity under Robolectric and drives it only with Android touch events, so every
 * tap passes through the engine's y flip and the scenes' touch areas. Each test seeds 150 coins
 * before building the activity. idle advances the main looper clock so that queued engine ticks
 * run. Assertions read shared preferences and the ResourcesManager singleton.
 */
package com.dalnera;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.StoreScene;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Taps at scene x/y; store cards are 260 apart from x 150, buy buttons at y 250.
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Every test gets this same singleton instance, so a flag a test changes stays changed unless
	 * the test resets it, as the finally block below does.
	 */
	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private SharedPreferences prefsGP = RuntimeEnvironment.getApplication().getSharedPreferences("play_games", 0);
	private SharedPreferences billingPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("in_app_billing_prefs", 0);
	private GameActivity activity;

	@Before
	public void start() {
		// The balance is seeded before setup because GameScene reads it once when it is built.
		prefsGP.edit().putInt("coinsCollectedGP", 150).commit();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private void touch(int action, float x, float y) {
		// Android's y grows down, so scene y 250 is sent as 704 - 250 = 454, and the engine turns
		// it back into 250.
		activity.dispatchTouchEvent(obtain(0, 0, action, x, 704 - y, 0));
	}

	private void tap(float x, float y) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}

	private void drag(float fromX, float toX) {
		touch(ACTION_DOWN, fromX, 500);
		touch(ACTION_MOVE, toX, 500);
		touch(ACTION_UP, toX, 500);
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(Entity parent, int index) {
		return ((Text) parent.getChildByIndex(index)).getText().toString();
	}

	/**
	 * The tap at 1100, 650 hits the HUD store button. The storeScene returned here is the one that
	 * storeButtonOpensTheStore asserts became the game's child scene.
	 */
	private StoreScene openStore() {
		tap(1100, 650);
		return resourcesManager.storeScene;
	}

	/**
	 * Builds a store directly, outside the game scene, with the given flag; child 1 is the row
	 * that the other tests drag.
	 */
	private Entity cardRow(boolean onlyFreeCoins) {
		return new StoreScene(resourcesManager.camera, resourcesManager, resourcesManager.vbom, resourcesManager.gameScene, resourcesManager.engine, false, 0, null, onlyFreeCoins).getChildByIndex(1);
	}

	@Test
	public void startsWithTheGameScene() {
		assertSame(resourcesManager.gameScene, activity.getEngine().getScene());
		assertEquals("Coins 150", text(resourcesManager.camera.getHUD(), 0));
	}

	@Test
	public void storeButtonOpensTheStore() {
		StoreScene store = openStore();
		assertSame(store, resourcesManager.gameScene.getChildScene());
		assertFalse(resourcesManager.music.isPlaying());
		assertEquals(704, resourcesManager.camera.getHUD().getY(), 0);
		assertEquals("Coins 150", text(store, 2));
		Entity row = store.getChildByIndex(1);
		assertEquals(11, row.getChildCount());
		assertEquals("Strawberry", text(row.getChildByIndex(2), 1));
	}

	@Test
	public void storeShowsOnlyTheOffersItsVersionAllows() {
		assertEquals(4, cardRow(true).getChildCount());
		resourcesManager.isThirdPartyStoreVersion = true;
		try {
			Entity row = cardRow(false);
			assertEquals(4, row.getChildCount());
			assertEquals(210, row.getChildByIndex(0).getX(), 0);
		} finally {
			resourcesManager.isThirdPartyStoreVersion = false;
		}
	}

	@Test
	public void cardRowFollowsTheFingerBetweenItsEnds() {
		Entity row = openStore().getChildByIndex(1);
		drag(1000, 400);
		// Dragging from 1000 to 400 moves the row 600 left. The next drag of 700 right stops at 0,
		// and two drags of 1100 left stop at -1700 instead of -2200.
		assertEquals(-600, row.getX(), 0);
		drag(400, 1100);
		assertEquals(0, row.getX(), 0);
		drag(1100, 0);
		drag(1100, 0);
		assertEquals(-1700, row.getX(), 0);
	}

	@Test
	public void buyingWithCoins() {
		StoreScene store = openStore();
		// Holding for 500 ms before the release must not buy anything.
		touch(ACTION_DOWN, 670, 250);
		idle(500);
		touch(ACTION_UP, 670, 250);
		assertFalse(billingPrefs.getBoolean("mushroom", false));

		tap(670, 250);
		// x 670 is the third card position, 150 + 2 × 260. Buying it takes 100 coins, so 150
		// becomes 50.
		assertEquals(50, prefsGP.getInt("coinsCollectedGP", 0));
		assertEquals("Coins 50", text(store, 2));
		assertTrue(billingPrefs.getBoolean("mushroom", false));
		assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());

		tap(930, 250);
		// The next card, at 930, costs more than the 50 coins left, so no flag is set.
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertFalse(billingPrefs.getBoolean("flower", false));
		assertEquals("Coins 50", text(store, 2));
	}

	@Test
	public void closingHandsTheBalanceToTheGame() {
		openStore();
		tap(1150, 250);
		// 600, 85 is the store's close button; the mushroom test taps it too.
		tap(600, 85);
		assertNull(resourcesManager.gameScene.getChildScene());
		assertNull(resourcesManager.storeScene);
		assertFalse(resourcesManager.storeOpened);
		assertTrue(resourcesManager.music.isPlaying());
		assertEquals(0, resourcesManager.camera.getHUD().getY(), 0);
		assertEquals("Coins 50", text(resourcesManager.camera.getHUD(), 0));
		assertTrue(billingPrefs.getBoolean("star", false));
	}

	@Test
	public void paidItemsGoThroughBilling() {
		StoreScene store = openStore();
		drag(1000, 400);
		// With the row 600 left, x 850 hits the card laid out at 1450. Because the helper is
		// unpaid, its failure message shows and the balance stays at 150.
		tap(850, 250);
		assertEquals("Billing unavailable", ShadowToast.getTextOfLatestToast());
		assertEquals("Coins 150", text(store, 2));

		activity.mHelper.setPaid(true);
		tap(850, 250);
		// Only the "mushroom" SKU adds 1000 in the activity's listener, so 150 + 1000 = 1150.
		assertEquals(1150, prefsGP.getInt("coinsCollectedGP", 0));
		assertEquals("Coins 1150", text(store, 2));
		drag(400, 1000);
		tap(150, 250);
		// The row is back at 0, and card 0's SKU takes the flag branch, which sets remove_ads.
		assertTrue(billingPrefs.getBoolean("remove_ads", false));
	}

	@Test
	public void watchingTheVideoAddsFiftyCoins() {
		StoreScene store = openStore();
		tap(410, 250);
		// The video card at 410 adds 50, so 150 + 50 = 200.
		assertEquals(200, prefsGP.getInt("coinsCollectedGP", 0));
		assertEquals("Coins 200", text(store, 2));
	}

	@Test
	public void boughtMushroomRisesWalksTurnsAndIsCollected() {
		openStore();
		tap(670, 250);
		tap(600, 85);
		Entity mushroom = resourcesManager.gameScene.getChildByIndex(resourcesManager.gameScene.getChildCount() - 1);
		assertFalse(billingPrefs.getBoolean("mushroom", true));
		idle(350);
		// After 350 ms it has risen to the floor top at 64; one second in, its centre stands 18
		// above the floor.
		assertEquals(64, mushroom.getY(), 2);
		idle(650);
		assertEquals(64 + 18, mushroom.getY(), 1);
		float x = mushroom.getX();
		idle(1000);
		assertEquals(x + 160, mushroom.getX(), 10);
		do {
			x = mushroom.getX();
			idle(100);
		} while (mushroom.getX() > x);
		// It turns where its right edge meets the right wall's inner face at 1168, so its centre
		// stops 18 short of that face.
		assertEquals(1168 - 18, x, 3);
		x = mushroom.getX();
		idle(1000);
		assertEquals(x - 160, mushroom.getX(), 10);
		idle(200);
		mushroom.setY(mushroom.getY() - 10);
		mushroom.onUpdate(0);
		x = mushroom.getX();
		idle(500);
		assertTrue(mushroom.getY() > 150 && mushroom.getX() > x);
		idle(8000);
		assertFalse(mushroom.isVisible());
	}
}
