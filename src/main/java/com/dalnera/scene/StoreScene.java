/*
 * Builds a store overlay shown as a child scene. It holds a horizontally draggable row of item
 * cards, each with an icon, title, price and buy button, plus a coin balance read from the
 * "play_games" preferences. A released buy button either starts a billing purchase, shows a
 * rewarded video or an invite dialog, or, for coin-priced items, deducts coins and stores a
 * boolean flag in "in_app_billing_prefs". The constructor registers the scene in
 * `ResourcesManager` so that reward callbacks can refresh the balance. The cancel button undoes
 * that registration and returns the coin total to the game scene.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.dalnera.GameActivity;
import com.dalnera.MyApp;
import com.dalnera.manager.ResourcesManager;
import com.renmelin.mario.R;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class StoreScene extends Scene {
	
	  private BoundCamera camera;
	  private ResourcesManager resourcesManager;
	  /**
	   * Set true on every button press and false by a 0.3-second timer; a release counts as a
	   * purchase only while it is still true.
	   */
	  private boolean buyInTime = true;
	  private VertexBufferObjectManager vbom;
	  private Scene parentScene;
	  boolean restoreHud;
	  private Engine engine;
	  private int moveX;
	  private int count = 11;
	  private Music music;
	  
	  /**
	   * Field initializers run before the constructor body, so the shared activity must already be
	   * set in `ResourcesManager` when this scene is created.
	   */
	  Activity act = ResourcesManager.getInstance().activity;
	  /**
	   * `titles`, `price`, `SKUS`, `tileIndexes`, `coinsPrice` and `sharedPrefsSuccess` are
	   * parallel arrays of eleven entries: index i describes the same item in each, and the build
	   * loop walks them by `SKUS.length`.
	   */
	  private String[] titles = {act.getString(R.string.store_remove_ads), act.getString(R.string.store_20_coins), act.getString(R.string.store_strawberry),
			  							act.getString(R.string.store_lollipop), act.getString(R.string.store_shield), act.getString(R.string.store_1000_coins),
			  							act.getString(R.string.store_5000_coins), act.getString(R.string.store_10000_coins), act.getString(R.string.store_unlock_world2),
			  							act.getString(R.string.store_unlock_world3), act.getString(R.string.store_unlock_world4)};

	  /**
	   * Display text only; the amount actually charged for coin items comes from `coinsPrice`.
	   */
	  private String[] price = {"0.5$", act.getString(R.string.store_free), "100 coins", "200 coins", "100 coins",
			  							"1$", "3$", "6$", "1$", "1$", "1$"};
	  /**
	   * A null entry marks an item bought with coins inside the game. Non-null entries are either
	   * action keys handled in the buy button or product ids passed to the billing flow.
	   */
	  private String[] SKUS = {"remove_ads", "WATCH_VIDEO_REWARDED", null,
			  							null, null, "mushroom",
			  								"flower", "star", "unlock_world_2",
			  									"unlock_world_3", "unlock_world_4"};
	  private int[] tileIndexes = {0, 8, 1, 2, 3, 8, 8, 8, 5, 6, 7};
	  
	  /**
	   * Read only for null-SKU items, which here are indices 2, 3 and 4 at 100, 200 and 100 coins.
	   */
	  private int[] coinsPrice = {0, 0, 100, 200, 100, 0, 0, 0, 0, 0, 0};
	  
	  /**
	   * Preference key set to true after a successful coin purchase; non-null only for the
	   * null-SKU items.
	   */
	  private String[] sharedPrefsSuccess = {null, null, "mushroom", "flower", "star", null, null, null, null, null, null};
	  
	  private int coins;
	  private Text coinsTxt;
	  private boolean onlyFreeCoins;
	  
	  /**
	   * Zero means no drag is in progress; the other drag fields hold the row's start X, its
	   * leftmost allowed X, its X at touch-down and the computed target.
	   */
	  private float touchDownX = 0f;
	  private float entityInitX;
	  private float entityEndX;
	  private float entityPos;
	  private float newPos;
	  
	  private Entity entity;
	  
	  private SharedPreferences prefsGP;
	  
	  private int currentLevel;
	  
	  public StoreScene(BoundCamera camera, ResourcesManager resourcesManager, VertexBufferObjectManager vbom, Scene parentScene, Engine engine, boolean restoreHud, int moveX, Music music, boolean onlyFreeCoins)
	  {
		  this.restoreHud = restoreHud;
		  this.camera = camera;
		  this.resourcesManager = resourcesManager;
		  this.vbom = vbom;
		  this.parentScene = parentScene;
		  this.engine = engine;
		  this.moveX = moveX;
		  this.music = music;  
		  // The coin balance is loaded before `createScene` because the label built there shows
		  // it.
		  resourcesManager.storeOpened = true;
		  
		  prefsGP = ResourcesManager.getInstance().activity.getSharedPreferences("play_games",  Context.MODE_PRIVATE);
		  coins = prefsGP.getInt("coinsCollectedGP", 0);
		  
		  this.onlyFreeCoins = onlyFreeCoins;
		  createScene();
		  
		  resourcesManager.storeScene = this;
		  // Keeps move and up events going to the button that received the down event, which the
		  // press-and-release purchase logic depends on.
		  setTouchAreaBindingOnActionDownEnabled(true);	 
		  
	  }
	  
     @Override
        public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {

         if(pSceneTouchEvent.isActionDown())
         {
           // The row's offset is captured at touch-down so that each move is applied relative to
           // where the drag began.
           touchDownX = pSceneTouchEvent.getX();      
           entityPos = entity.getX();
         } else  if(pSceneTouchEvent.isActionUp())
         {
           touchDownX = 0;
         } else if(pSceneTouchEvent.isActionMove())
         {
           if(touchDownX > 0)
           {
        	   // The row follows the finger's displacement. For example, with `entityPos` 0,
        	   // touch-down at 500 and the finger now at 400, `newPos` is -100. It is kept as -100
        	   // unless `entityEndX` is larger, in which case it is clamped to `entityEndX`.
        	   newPos = (entityPos - (touchDownX - pSceneTouchEvent.getX()));
             
             // keep the item row between its start and end positions
             if(newPos >= entityPos)
             {
            	 if(newPos <= entityInitX)
            		 entity.setX(newPos);
            	 else entity.setX(entityInitX);
             } else if(newPos >= entityEndX)
             	entity.setX(newPos);
             else entity.setX(entityEndX);
           }
         }
         // Passes the event on to the base scene, which delivers it to the registered touch areas
         // (the buy and cancel buttons).
         return super.onSceneTouchEvent(pSceneTouchEvent);
       }
	  
	  public void createScene()
	  {
		  SharedPreferences sharedPrefs = resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		  // The row is created at the scene's position before `setPosition` moves the scene, so
		  // `entityInitX` is the scene's starting X.
		  entity = new Entity(getX(), getY());
		  entityInitX = entity.getX();
		  // Shifts the scene so that its local origin sits 600 units left of and 352 units below
		  // the camera centre; all card and text coordinates are relative to that origin.
		  setPosition(camera.getCenterX() - 600, camera.getCenterY() - 352);
		  setBackgroundEnabled(false);
		  
		  Sprite back = new Sprite(2475, 352, 5000, 730, resourcesManager.load_screen_region, vbom)
		  {
			  @Override
		     protected void preDraw(GLState pGLState, Camera pCamera) {
		          super.preDraw(pGLState, pCamera);
		          pGLState.enableDither();
		         }
		  };
		  attachChild(back);
		  attachChild(entity);
		  
		  // The long initial string sizes the text's character buffer so that later balances fit;
		  // `setText` then replaces it with the real label.
		  coinsTxt = new Text(600, 650, resourcesManager.fontSmall, resourcesManager.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + String.valueOf(coins), resourcesManager.vbom);
		  coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + String.valueOf(coins));
		  attachChild(coinsTxt);
		  
		  
		  // Chooses the background's X in steps of 1250 units: 0 gives 2475, 1 gives 1225, 2 gives
		  // -25, and any other value gives -1275.
		  if(moveX == 0)
			  back.setX(2475);
		  else if(moveX == 1)
			  back.setX(1225);
		  else if(moveX == 2)
			  back.setX(-25);
		  else back.setX(-1275);
		  
		  int visibleCount = 0;
		  
		  int initPadding = 150;
		  
		  if(resourcesManager.isThirdPartyStoreVersion) initPadding += 60;
		  
		  for(int i = 0; i < SKUS.length; i++)
		  {
			  // With `onlyFreeCoins` set, only listed offers pass, which among the current SKUs
			  // are the video reward and the mushroom, flower and star packs at indices 1, 5, 6
			  // and 7. The inner test then limits third-party builds to coin items and free
			  // offers.
			  if(!onlyFreeCoins || (onlyFreeCoins == true && (SKUS[i] != null && 
					  (SKUS[i].equals("INVITE_FRIENDS") || SKUS[i].equals("TAPJOY_OFFERWALL") || SKUS[i].equals("WATCH_VIDEO_REWARDED") ||
					  SKUS[i].equals("mushroom") || SKUS[i].equals("flower") || SKUS[i].equals("star"))))) 
			  {
				  // third-party store builds only show coin items and free offers
				  if((resourcesManager.isThirdPartyStoreVersion && (SKUS[i] == null || SKUS[i].equals("WATCH_VIDEO_REWARDED") || SKUS[i].equals("TAPJOY_OFFERWALL")
						  || SKUS[i].equals("INVITE_FRIENDS"))) || !resourcesManager.isThirdPartyStoreVersion)
				  {
				  // `visibleCount`, not i, positions the card, so filtered items leave no gaps.
				  // Cards are 220 wide and 260 apart: with padding 150, the third visible card is
				  // centred at 670.
				  Rectangle rect = new Rectangle((visibleCount * 260) + initPadding, 400, 220, 400, vbom);
				  rect.setColor(Color.BLACK);
				  rect.setAlpha(0.5f);
				  entity.attachChild(rect);
				  
				  // Children are placed relative to the 400-unit-tall card: the icon at 2/3 of its
				  // height, the title at 7/8, the price at 3/8 and the button below them at 1/8.
				  TiledSprite icon = new TiledSprite(rect.getWidth() / 2, (rect.getHeight() / 6) * 4, resourcesManager.storeIcons, vbom);
				  icon.setCurrentTileIndex(tileIndexes[i]);
				  icon.setScale(1.4f);
				  rect.attachChild(icon);
				  
				  Text title = new Text(rect.getWidth() / 2, (rect.getHeight() / 8) * 7, resourcesManager.fontSmall, titles[i], new TextOptions(HorizontalAlign.CENTER), vbom);
				  title.setScale(0.7f);
				  rect.attachChild(title);
				  
				  Text priceText = new Text(rect.getWidth() / 2, (rect.getHeight() / 8) * 3, resourcesManager.fontSmall, price[i], new TextOptions(HorizontalAlign.CENTER), vbom);
				  priceText.setScale(0.7f);
				  rect.attachChild(priceText);
				  
				  // The original array index is captured so that the button acts on its own item
				  // even when earlier items were filtered out.
				  final int itemIndex = i;
				  
				  ButtonSprite buyButt = new ButtonSprite(rect.getWidth() / 2, (rect.getHeight() / 8) * 1, resourcesManager.buyButton, vbom)
				  {
					  boolean canBuy = false;
					  @Override
					  public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					    float pTouchAreaLocalX, float pTouchAreaLocalY) throws RemoteException {
						  
						  if(pSceneTouchEvent.isActionDown())
						  {
							  canBuy = true;
							  
							  // a purchase only counts when released shortly after the press
							  buyInTime = true;
							  // Removing earlier handlers ensures that only the latest press's
							  // 0.3-second window is running; this also drops any other update
							  // handlers on this scene.
							  StoreScene.this.clearUpdateHandlers();
							  StoreScene.this.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() 
								  { 
								      @Override
								      public void onTimePassed(final TimerHandler pTimerHandler) 
								      {
								    	  buyInTime = false;
								      }
								  }));
						  } else if(pSceneTouchEvent.isActionUp() && canBuy && buyInTime == true)
						  {
							  
							 if(resourcesManager.bubble_sound != null)
								  resourcesManager.bubble_sound.play();
							 
							 if(SKUS[itemIndex] != null)
							 {		  
								  if(SKUS[itemIndex].equals("TAPJOY_OFFERWALL"))
								  {
								  }
								  else if(SKUS[itemIndex].equals("INVITE_FRIENDS"))
								  {
									  if (AppInviteDialog.canShow()) {
										  AppInviteContent content = new AppInviteContent.Builder()
											        .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
											        .build();

											AppInviteDialog dialog = new AppInviteDialog(resourcesManager.activity);

											
											// A successful invite adds 100 coins directly to the
											// stored balance. `updateCoins` then reloads the field
											// and label so that a later coin purchase does not
											// overwrite the credit.
											dialog.registerCallback(resourcesManager.activity.callbackManager,
											    new FacebookCallback<AppInviteDialog.Result>() {
											        @Override
											        public void onSuccess(AppInviteDialog.Result result) {
											            Log.e("AppInvite", "onSuccess");
											            prefsGP.edit().putInt("coinsCollectedGP", prefsGP.getInt("coinsCollectedGP", 0) + 100).commit();
							                          updateCoins();
											        }

											        @Override
											        public void onCancel() {
											            Log.e("AppInvite", "onCancel");
											            	// Toasts are posted to the UI thread, which `Toast`
											            	// requires.
											            	resourcesManager.activity.runOnUiThread(new Runnable() 
											            	{
											                    @Override
											                  public void run() {
											                  	Toast.makeText(resourcesManager.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
											                }
											            });		
											        }

											        @Override
											        public void onError(FacebookException error) {
											            Log.e("AppInvite", "onError");
											            resourcesManager.activity.runOnUiThread(new Runnable() 
							            	{
							                    @Override
							                  public void run() {
							                  	Toast.makeText(resourcesManager.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
							                }
							            });		
											        }
											    });
											 dialog.show(content);
									  }
								  } 
								  else if(SKUS[itemIndex].equals("WATCH_VIDEO_REWARDED"))
								  {
									  Log.e("Store", "Watch video");
									  // The listener is set before the video is shown, so a
									  // completed view adds 50 coins. It refreshes whichever store
									  // is registered in `ResourcesManager` when the reward
									  // arrives.
									  MyApp.getInstance().setCustomMaxRewardedAdListener(new MyApp.CustomMaxRewardedAdListener()
									  {
										@Override
										public void onCustomUserRewarded() {
											int coins = prefsGP.getInt("coinsCollectedGP", 0);
											prefsGP.edit().putInt("coinsCollectedGP", coins+50).commit();
											ResourcesManager.getInstance().storeScene.updateCoins();
										}
										  
									  });
									  
									  MyApp.getInstance().showReward(act);
									  
								  } 
								  else if(SKUS[itemIndex].equals("remove_ads")) 
								  {
									  // The billing result is delivered to the activity's
									  // purchase-finished listener, not to this scene. 10001 is
									  // the request code passed to the billing helper.
									  resourcesManager.activity.mHelper.launchPurchaseFlow(resourcesManager.activity, SKUS[itemIndex], 10001, 
							            				resourcesManager.activity.mPurchaseFinishedListener);
										
								  }
								  else {
							    	       
									  resourcesManager.activity.mHelper.launchPurchaseFlow(resourcesManager.activity, SKUS[itemIndex], 10001, 
							            				resourcesManager.activity.mPurchaseFinishedListener);

								  }
							 }
							 else
							 {
								// This local `price` hides the `price` array. For example, with
								// 150 coins the 200-coin item is refused, while the 100-coin item
								// at index 2 leaves 50 coins and sets the "mushroom" flag.
								int price = coinsPrice[itemIndex];
                              if(coins >= price)
                              {
                            	  coins -= price;
                            	  prefsGP.edit().putInt("coinsCollectedGP", coins).commit();
                            	  coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + String.valueOf(coins));
                            	  
                            	  sharedPrefs.edit().putBoolean(sharedPrefsSuccess[itemIndex], true).commit();
                            	  
                            	  showToast(resourcesManager.activity.getString(R.string.store_purchase_successfull));
                              } else showToast(resourcesManager.activity.getString(R.string.store_purchase_no_coins));
							 }
						  } else if(pSceneTouchEvent.isActionOutside())
						  {
							  canBuy = false;
						  } else if(pSceneTouchEvent.isActionCancel())
						  {
							  canBuy = false;
						  }
						// Calling the base handler keeps the button's pressed and normal visual
						// states working.
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}
				  };
				  this.registerTouchArea(buyButt);
				  rect.attachChild(buyButt);
				  
				  // Recomputed for each visible card, so the last card decides the drag limit.
				  // With all eleven cards and padding 150, the last card sits at 2750, so the row
				  // may slide to -1700, bringing that card to 1050.
				  entityEndX = -(rect.getX() - 1200 + 150);
				  visibleCount++;
				  }
			  }
			 }
		  
		  ButtonSprite cancelButton = new ButtonSprite(600, 85, resourcesManager.cancelbutton_region, vbom)
			{
			    @Override
			    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			            float pTouchAreaLocalX, float pTouchAreaLocalY)  {
			    	
			    	try {
						// The base call keeps the pressed visuals; a `RemoteException` is only
						// printed and does not stop the close logic below.
						super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
			    	
			        if (pSceneTouchEvent.isActionUp()) {
			            // Closing removes this overlay from the parent scene and clears the shared
			            // flags, so that reward callbacks and other code stop treating the store
			            // as open.
			            parentScene.clearChildScene();
			            resourcesManager.storeOpened = false;
			            if(resourcesManager.bubble_sound != null)
			            	resourcesManager.bubble_sound.play();
			            resourcesManager.storeScene = null;
			            if(music != null)
			            	music.resume();
			            if(ResourcesManager.getInstance().gameScene != null && ResourcesManager.getInstance().gameFinishedInApp == false)
			            {	
			            	// The game scene takes the store's balance only while a game is
			            	// running and has not finished through an in-app event.
			            	ResourcesManager.getInstance().gameScene.coinsCollected = coins;
			            	ResourcesManager.getInstance().gameScene.addToCoin();
			            	ResourcesManager.getInstance().gameScene.updateInAppBillingEvents();	            	
			            }

			            if(restoreHud)
			            {
			            	// Puts the HUD back at Y 0 when the caller asked for it to be
			            	// restored.
			            	camera.getHUD().setY(0);
			            }
			            
			            
			            if(resourcesManager.isBossFight == true)
			              {
			                 try{
			              	// Any exception from resuming the boss music is ignored so that the
			              	// close can finish.
			              	resourcesManager.bossFightSound.resume();
			                 } catch(Exception e){}
			                 
			              }

			        }
			        // Always reports the touch as handled, so it does not reach touch areas behind
			        // the button.
			        return true;
			    }
			};
			cancelButton.setScale(0.7f);
			registerTouchArea(cancelButton);
			attachChild(cancelButton);
	  }
	  
	  public void updateCoins()
	  {
		  // Reloads the balance from preferences, which is the single stored source that
		  // purchases, invites and video rewards all update.
		  this.coins = prefsGP.getInt("coinsCollectedGP", 0);
		  coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + String.valueOf(coins));
	  }
	  
	  private void showToast(final String message)
		{
			resourcesManager.activity.runOnUiThread(new Runnable()
		    {
			    @Override
			    public void run()
			    {
			        Toast.makeText(resourcesManager.activity, message, Toast.LENGTH_LONG).show();
			    }
		    });
		}
}
