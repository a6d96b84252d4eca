/*
 * Reads the splash image path from a JSON reply, returning "" when the path is missing, null or
 * unreadable.
 */
package com.solrifen.hostel.activity.main;

import org.json.JSONObject;

/**
 * 首页启动工具类
 * 
 */
public class SplashAndMainUtil {

	public static String splashImagePath(JSONObject foots) {
		String imagePath = "";
		try {
			if (foots.isNull("path")) {
				imagePath = "";
			} else {
				imagePath = foots.getString("path");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imagePath;
	}
}
