/*
 * Writes debug messages to the log under the tag "push".
 */
package org.elderen.push.config;

import android.util.Log;

public class L {

	public static void d(String msg) {
		Log.d("push", msg);
	}
}
