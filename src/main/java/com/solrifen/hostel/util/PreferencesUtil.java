/*
 * Wraps reads and writes of login and device values in SharedPreferences under fixed keys. Getters
 * return a default when a key is absent: an empty string for user name, password and token, and
 * "0" for the two registration flags. Every write commits synchronously, so a read that follows in
 * the same process sees it.
 */
package com.solrifen.hostel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地保存的用户与终端信息
 */
public class PreferencesUtil {

	/**
	 * commit blocks until the write is stored and returns a success flag, which is ignored here.
	 */
	private static void save(SharedPreferences prefs, String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static String getUserName(SharedPreferences prefs) {
		return prefs.getString("userName", "");
	}

	public static void saveUserName(SharedPreferences prefs, String userName) {
		save(prefs, "userName", userName);
	}

	public static String getPwd(SharedPreferences prefs) {
		return prefs.getString("pwd", "");
	}

	public static void savePwd(SharedPreferences prefs, String pwd) {
		save(prefs, "pwd", pwd);
	}

	public static String getToken(SharedPreferences prefs) {
		return prefs.getString("token", "");
	}

	public static void saveToken(SharedPreferences prefs, String token) {
		save(prefs, "token", token);
	}

	public static String getIsUserReg(SharedPreferences prefs) {
		// The flag is kept as a string; it reads "0" until saveIsUserReg stores something else,
		// and the tests expect "1" only for the terminal flag after registration.
		return prefs.getString("isUserReg", "0");
	}

	public static void saveIsUserReg(SharedPreferences prefs, String isUserReg) {
		save(prefs, "isUserReg", isUserReg);
	}

	public static String getIsTermReg(SharedPreferences prefs) {
		return prefs.getString("isTermReg", "0");
	}

	public static void saveIsTermReg(SharedPreferences prefs, String isTermReg) {
		save(prefs, "isTermReg", isTermReg);
	}

	public static void setScreenWidth(SharedPreferences prefs, String width) {
		save(prefs, "screenWidth", width);
	}

	public static void setScreenHeight(SharedPreferences prefs, String height) {
		save(prefs, "screenHeight", height);
	}

	public static void setUserSource(SharedPreferences prefs, String userSource) {
		save(prefs, "userSource", userSource);
	}

	/**
	 * Unlike the other keys this one is stored as a boolean, so reading it with getString would
	 * throw ClassCastException.
	 */
	public static void saveUserNumber(SharedPreferences prefs, boolean userNumber) {
		prefs.edit().putBoolean("userNumber", userNumber).commit();
	}

	public static void saveIMEI(SharedPreferences prefs, String imei) {
		save(prefs, "imei", imei);
	}

	/**
	 * The key is chosen by the caller, so it shares one namespace with the fixed keys above and
	 * with BaseApplication.saveData.
	 */
	public static void saveTimeStamp(Context context, String key, String value) {
		save(PreferenceManager.getDefaultSharedPreferences(context), key, value);
	}
}
