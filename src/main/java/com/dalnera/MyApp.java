/*
 * Keeps the running Application in a static field and shows a rewarded video, passing the reward
 * on to the one listener registered beforehand.
 */
package com.dalnera;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class MyApp extends Application {

	private static MyApp instance;
	private CustomMaxRewardedAdListener customMaxRewardedAdListener;

	public interface CustomMaxRewardedAdListener
	{
		void onCustomUserRewarded();
	}

	public static MyApp getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Until this runs, getInstance returns null.
		instance = this;
	}

	public void setCustomMaxRewardedAdListener(CustomMaxRewardedAdListener listener)
	{
		customMaxRewardedAdListener = listener;
	}

	public void showReward(Activity activity)
	{
		MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance("rewarded_video", activity);
		rewardedAd.setListener(new MaxRewardedAdListener()
		{
			@Override
			public void onUserRewarded() {
				// This call has no null check, so setCustomMaxRewardedAdListener must run before
				// showReward.
				customMaxRewardedAdListener.onCustomUserRewarded();
			}
		});
		rewardedAd.showAd();
	}
}
