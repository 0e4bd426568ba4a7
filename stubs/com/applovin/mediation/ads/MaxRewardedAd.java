// AppLovin MAX stand-in: showing the ad rewards its listener at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
	private MaxRewardedAdListener listener;

	public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(); }

	public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

	public void showAd() { listener.onUserRewarded(); }
}
