/*
 * Thin static wrappers over android.util.Log; the one-argument e logs under tag "L" and prints a
 * null message as "null".
 */
package com.solrifen.service.utils;

import android.util.Log;

public class L {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String msg) {
		Log.e("L", String.valueOf(msg));
	}
}
