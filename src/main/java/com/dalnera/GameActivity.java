/*
 * Starts the game in three steps that the base activity calls in order. It builds a 1200 by 704
 * camera, hands it and the engine to the ResourcesManager singleton and loads every asset, then
 * creates the GameScene and registers it in that singleton. Each step needs the one before it.
 * Finished purchases come back through the listener, which writes shared preferences and can
 * refresh the open store.
 */
package com.dalnera;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.CallbackManager;

import java.io.IOException;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity {

	public CallbackManager callbackManager = CallbackManager.Factory.create();
	public IabHelper mHelper = new IabHelper();

	// Coin packs add to the balance and refresh the open store; other SKUs set their own flag.
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if(result.isFailure())
			{
				Toast.makeText(GameActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
				return;
			}
			String sku = purchase.getSku();
			// For example, "flower" gives 5000 and any other unknown SKU gives 0, which takes the
			// flag branch. A SKU named "mushroom" bought here therefore adds 1000 coins and never
			// sets the mushroom flag that GameScene reads.
			int coins = sku.equals("mushroom") ? 1000 : sku.equals("flower") ? 5000 : sku.equals("star") ? 10000 : 0;
			if(coins > 0)
			{
				SharedPreferences prefsGP = getSharedPreferences("play_games", MODE_PRIVATE);
				prefsGP.edit().putInt("coinsCollectedGP", prefsGP.getInt("coinsCollectedGP", 0) + coins).commit();
				// storeScene is used without a null check, so this path needs the store to be
				// open.
				ResourcesManager.getInstance().storeScene.updateCoins();
			} else getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE).edit().putBoolean(sku, true).commit();
		}
	};

	private BoundCamera camera;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		camera = new BoundCamera(0, 0, 1200, 704);
		return new EngineOptions(camera);
	}

	@Override
	protected void onCreateResources() throws IOException
	{
		ResourcesManager.prepareManager(mEngine, this, camera, mEngine.getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadGameResources();
	}

	@Override
	protected Scene onCreateScene()
	{
		ResourcesManager.getInstance().gameScene = new GameScene();
		return ResourcesManager.getInstance().gameScene;
	}
}
