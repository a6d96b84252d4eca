/*
 * Static helpers for string checks, connectivity, manifest metadata, and clearing the logged-in
 * state held by BaseApplication.
 */
package com.solrifen.hostel.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ManyUtils {

	public static boolean isNotEmpty(String value) {
		// Null and "" count as empty; whitespace such as " " counts as not empty.
		return value != null && value.length() > 0;
	}

	/**
	 * 当前网络是否已连接
	 */
	public static boolean checkNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A network can be active without being connected, so both checks are needed.
		return info != null && info.isConnected();
	}

	/**
	 * 渠道号（清单中的 UMENG_CHANNEL）
	 */
	public static String getUmengChannel() {
		BaseApplication base = BaseApplication.getInstance();
		try {
			// A missing key gives null rather than an empty string; only NameNotFoundException
			// maps to "".
			return base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 清除已登录用户
	 */
	public static void toLogin() {
		// Only the in-memory token and KEY are cleared; values saved in preferences are left as
		// they are.
		BaseApplication.getInstance().setUserToken("");
		BaseApplication.getInstance().setKEY("");
	}

	/**
	 * 退出
	 */
	public static void exitIbuluo(Activity activity) {
		activity.finish();
	}
}
