/*
 * Main screen that inflates the shared title layout and shows its own title, without sending
 * requests.
 */
package com.solrifen.hostel.newversion;

import android.os.Bundle;
import android.widget.TextView;

import com.solrifen.hostel.R;
import com.solrifen.hostel.common.activity.UMActivity;

/**
 * 主界面
 */
public class MainActivity extends UMActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_title);
		((TextView) findViewById(R.id.tvTitle)).setText(getTitle());
	}
}
