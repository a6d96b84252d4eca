/*
 * Holds the other party of an opened conversation as plain, unchecked strings: sender name, sex,
 * talk name, icon URL and certification URL.
 */
package com.solrifen.hostel.activity.entity;

/**
 * 会话打开的对方用户
 */
public class QueryMsg {
	private String fromName;
	private String sex;
	private String talkName;
	private String talkIconUrl;
	private String userCertifyUrl;

	/**
	 * BaseApplication.getQueryMsg hands out one shared instance, so a setter called here changes
	 * what every later reader of that instance sees.
	 */
	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTalkName() {
		return talkName;
	}

	public void setTalkName(String talkName) {
		this.talkName = talkName;
	}

	public void setTalkIconUrl(String talkIconUrl) {
		this.talkIconUrl = talkIconUrl;
	}

	public void setUserCertifyUrl(String userCertifyUrl) {
		this.userCertifyUrl = userCertifyUrl;
	}
}
