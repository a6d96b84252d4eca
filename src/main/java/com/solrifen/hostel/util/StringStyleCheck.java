/*
 * Tests whether a whole string matches a regex, compiling the pattern on every call; a partial
 * match returns false.
 */
package com.solrifen.hostel.util;

import java.util.regex.Pattern;

public class StringStyleCheck {

	/**
	 * 整串匹配正则
	 */
	public static boolean checkStringStyle(String value, String regex) {
		return Pattern.compile(regex).matcher(value).matches();
	}
}
