/*
 * Stand-in for the Sina Weibo sign-in SDK, a sign-in service that is not rebuilt here:
 * its constructor alone, which the login screen calls.
 */
package com.sina.weibo.android;

import android.app.Activity;

public class SinaWeiboAuthorize {

	public SinaWeiboAuthorize(Activity activity, String callbackUrl, String consumerKey, String consumerSecret) {
	}
}
