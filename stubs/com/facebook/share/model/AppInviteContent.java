// Facebook stand-in.
package com.facebook.share.model;

public class AppInviteContent {
	public static class Builder {
		/**
		 * The URL is ignored, whereas the real builder keeps it.
		 */
		public Builder setApplinkUrl(String applinkUrl) { return this; }
		public AppInviteContent build() { return new AppInviteContent(); }
	}
}
