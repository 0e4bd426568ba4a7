// Google Play billing stand-in.
package com.example.android.trivialdrivesample.util;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// The message is kept verbatim; the real class appends response text.
		mMessage = message;
	}

	public String getMessage() { return mMessage; }
	public boolean isFailure() { return mResponse != 0; }
}
