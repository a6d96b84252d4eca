/*
 * Stand-in for the Sina Weibo sign-in screen, a sign-in service that is not rebuilt here:
 * it refuses the sign-in and closes as soon as it is created.
 */
package com.solrifen.hostel.activity.registerAndlogin;

import android.app.Activity;
import android.os.Bundle;

public class SinaAuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
