/*
 * Builds a UserEntity from a JSON object by reading four string keys. Each key that is missing or
 * holds JSON null becomes an empty string instead of raising an error.
 */
package com.solrifen.hostel.activity.activities;

import com.solrifen.hostel.activity.entity.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicUtil {

	public static UserEntity resolveUser(JSONObject jo) throws JSONException {
		UserEntity user = new UserEntity();
		// isNull is true both for absent keys and for explicit nulls, so getString runs only when
		// a value exists.
		user.setCodeSex(jo.isNull("codeSex") ? "" : jo.getString("codeSex"));
		user.setNameUser(jo.isNull("nameUser") ? "" : jo.getString("nameUser"));
		user.setIconUser(jo.isNull("iconUser") ? "" : jo.getString("iconUser"));
		user.setUserCertifyUrl(jo.isNull("userCertifyUrl") ? "" : jo.getString("userCertifyUrl"));
		return user;
	}
}
