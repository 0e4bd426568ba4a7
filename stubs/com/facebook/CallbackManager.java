// Facebook stand-in.
package com.facebook;

/**
 * Has no onActivityResult to pass activity results on, unlike the Facebook SDK, where
 * CallbackManager is an interface with that method.
 */
public class CallbackManager {
	public static class Factory {
		public static CallbackManager create() { return new CallbackManager(); }
	}
}
