/*
 * A Serializable holder for the screens to open after login, together with their request
 * parameters and callback, so the set can travel as one Intent extra.
 */
package com.solrifen.hostel.activity.registerAndlogin;

import java.io.Serializable;
import java.util.List;

/**
 * 登录后要打开的界面及其请求
 */
public class IntentEntity implements Serializable {
	/**
	 * Elements are typed as Object, so serializing the holder works only if every element, as well
	 * as params and ajaxCallBack, is itself serializable.
	 */
	private List<Object> activityList;
	private Serializable params;
	private Serializable ajaxCallBack;
	public List<Object> getActivityList() {
		return activityList;
	}
	public void setActivityList(List<Object> activityList) {
		this.activityList = activityList;
	}
	public Serializable getParams() {
		return params;
	}
	public void setParams(Serializable params) {
		this.params = params;
	}
	public Serializable getAjaxCallBack() {
		return ajaxCallBack;
	}
	public void setAjaxCallBack(Serializable ajaxCallBack) {
		this.ajaxCallBack = ajaxCallBack;
	}
}
