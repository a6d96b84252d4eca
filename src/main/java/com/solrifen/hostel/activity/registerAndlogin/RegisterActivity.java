/*
 * Registration screen that shows its title and, when opened with a user's details, appends them on
 * separate lines below it.
 */
package com.solrifen.hostel.activity.registerAndlogin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solrifen.hostel.R;
import com.solrifen.hostel.common.activity.UMActivity;

/**
 * 注册，或初始化登录界面传来的用户资料
 */
public class RegisterActivity extends UMActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_title);
		String title = getTitle().toString();
		Intent intent = getIntent();
		// The profile lines are added only when nameUser is present; if schoolYear or
		// nameDepartment is missing, getStringExtra returns null and the concatenation prints
		// "null".
		if (intent.hasExtra("nameUser")) {
			title += "\n" + intent.getStringExtra("nameUser") + "\n" + intent.getStringExtra("schoolYear") + "\n"
					+ intent.getStringExtra("nameDepartment");
		}
		((TextView) findViewById(R.id.tvTitle)).setText(title);
	}
}
