package com.solrifen.hostel.activity.main;

import org.json.JSONObject;

/**
 * 首页启动工具类
 * 
 */
public class SplashAndMainUtil {

	public static String splashImagePath(JSONObject foots) {
		String imagePaht = "";
		try {
			if (foots.isNull("path")) {
				imagePaht = "";
			} else {
				imagePaht = foots.getString("path");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imagePaht;
	}
}
