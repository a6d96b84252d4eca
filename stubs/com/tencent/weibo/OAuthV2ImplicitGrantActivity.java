/*
 * Stand-in for the Tencent Weibo sign-in screen, a sign-in service that is not rebuilt here:
 * it refuses the sign-in and closes as soon as it is created.
 */
package com.tencent.weibo;

import android.app.Activity;
import android.os.Bundle;

public class OAuthV2ImplicitGrantActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
