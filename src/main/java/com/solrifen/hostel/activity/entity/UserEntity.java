/*
 * A plain bean for a user's sex code, name, icon URL and certification URL, filled by
 * DynamicUtil.resolveUser from server JSON.
 */
package com.solrifen.hostel.activity.entity;

public class UserEntity {
	/**
	 * Every field stays null until it is set; resolveUser always sets all four and uses empty
	 * strings for absent keys.
	 */
	private String codeSex;
	private String nameUser;
	private String iconUser;
	private String userCertifyUrl;
	public String getCodeSex() {
		return codeSex;
	}
	public void setCodeSex(String codeSex) {
		this.codeSex = codeSex;
	}
	public String getNameUser() {
		return nameUser;
	}
	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}
	public String getIconUser() {
		return iconUser;
	}
	public void setIconUser(String iconUser) {
		this.iconUser = iconUser;
	}
	public String getUserCertifyUrl() {
		return userCertifyUrl;
	}
	public void setUserCertifyUrl(String userCertifyUrl) {
		this.userCertifyUrl = userCertifyUrl;
	}
}
