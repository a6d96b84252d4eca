/*
 * Application singleton holding process-wide login state (the user token and KEY), a lazily
 * created shared QueryMsg and at most one progress dialog. It also reads device and network
 * details from system services. onCreate records the instance for static access and starts the
 * push service with the package name as its product code. Token and KEY live in memory only, while
 * saveData writes to the default SharedPreferences.
 */
package com.solrifen.hostel.util;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solrifen.hostel.activity.entity.QueryMsg;

import org.elderen.push.ServiceManager;
import org.elderen.push.config.Configurations;

public class BaseApplication extends Application {

	public static String RESTART;
	/**
	 * Set in onCreate; getInstance returns null if it is called before the application has been
	 * created.
	 */
	private static BaseApplication instance;
	/**
	 * An empty string means no user is logged in; ManyUtils.toLogin resets both this and KEY to
	 * empty.
	 */
	private String userToken = "";
	private String KEY = "";
	private QueryMsg queryMsg;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 开启推送服务
		ServiceManager.getInstance(this, new Configurations(getPackageName())).startService();
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * 设备标识：本系统不再向应用开放 IMEI，用 ANDROID_ID
	 */
	public String getIMEI() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDevice() {
		return Build.MODEL;
	}

	public String getBrand() {
		return Build.BRAND;
	}

	public String getOsType() {
		return "android" + Build.VERSION.RELEASE;
	}

	public String getMobile() {
		return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}

	public String getTelNum() {
		try {
			// getLine1Number may throw without phone permission or may return null, and both cases
			// become an empty string.
			String number = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getVisitMode() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network this returns an empty string; otherwise it returns the platform's
		// type name for the connection.
		return info == null ? "" : info.getTypeName();
	}

	public void setIdPost(String idPost) {
		saveData("idPost", idPost);
	}

	public void saveData(String key, String value) {
		// commit writes synchronously, so the value is stored before this returns.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString(key, value).commit();
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getKEY() {
		return KEY;
	}

	public void setKEY(String KEY) {
		this.KEY = KEY;
	}

	public QueryMsg getQueryMsg() {
		// Created once on first access and then shared, so every caller edits the same object.
		if (queryMsg == null) {
			queryMsg = new QueryMsg();
		}
		return queryMsg;
	}

	public void showProgressDialog(Context context) {
		// Any earlier dialog is dismissed first because only one is tracked; otherwise the old one
		// would lose its reference and could not be dismissed.
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(context, null, "请稍候...");
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog is showing; clearing the field makes a second call do
		// nothing as well.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
