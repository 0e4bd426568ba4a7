// AppLovin MAX stand-in.
package com.applovin.mediation;

public interface MaxRewardedAdListener {
	void onUserRewarded();
}
