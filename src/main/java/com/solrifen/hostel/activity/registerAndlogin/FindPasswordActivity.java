/*
 * Password-recovery screen that only inflates the shared title layout, shows its own title and
 * sends no requests.
 */
package com.solrifen.hostel.activity.registerAndlogin;

import android.os.Bundle;
import android.widget.TextView;

import com.solrifen.hostel.R;
import com.solrifen.hostel.common.activity.UMActivity;

/**
 * 找回密码
 */
public class FindPasswordActivity extends UMActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or tvTitle is not found and the cast line
		// fails.
		setContentView(R.layout.layout_title);
		((TextView) findViewById(R.id.tvTitle)).setText(getTitle());
	}
}
