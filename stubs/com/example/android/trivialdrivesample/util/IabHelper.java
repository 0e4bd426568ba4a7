// Google Play billing stand-in, no key: answers unpaid; only a test's own setPaid(true) makes it answer paid.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;

public class IabHelper {
	private boolean mPaid;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public void setPaid(boolean paid) { mPaid = paid; }

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (mPaid) listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku));
		else listener.onIabPurchaseFinished(new IabResult(3, "Billing unavailable"), null);
	}
}
