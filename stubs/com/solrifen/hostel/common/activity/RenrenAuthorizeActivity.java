/*
 * Stand-in for the Renren sign-in screen, a sign-in service that is not rebuilt here:
 * it refuses the sign-in and closes as soon as it is created.
 */
package com.solrifen.hostel.common.activity;

import android.app.Activity;
import android.os.Bundle;

public class RenrenAuthorizeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
