/*
 * A single shared logger that writes debug messages under the tag "hostel".
 */
package com.solrifen.hostel.util;

import android.util.Log;

public class LogUtil {

	private static final LogUtil logger = new LogUtil();

	public static LogUtil getLogger() {
		return logger;
	}

	public void d(String msg) {
		Log.d("hostel", msg);
	}
}
