/*
 * Holds a mutable, process-wide tab index that starts at 0, and a helper that shows a short toast.
 */
package com.solrifen.hostel.util;

import android.content.Context;
import android.widget.Toast;

public class Constants {

	public static int currentTab = 0;

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
