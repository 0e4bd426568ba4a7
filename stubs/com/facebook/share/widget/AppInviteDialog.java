// Facebook stand-in: no Facebook app here, so it can't show.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
	public static class Result {
	}

	public AppInviteDialog(Activity activity) {}
	public static boolean canShow() { return false; }
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {}
	/**
	 * This does nothing, whereas the real dialog opens the invite.
	 */
	public void show(AppInviteContent content) {}
}
