/*
 * Plain holder for upgrade details: upgrade type, version name, package size, upgrade URI and
 * description, all kept as strings. isNewVersion is an int flag that starts at 0. The getters and
 * setters neither check nor convert values, so callers decide what each field means.
 */
package com.solrifen.hostel.activity.main;

public class VersionEntity {
	private String upgradeType;
	private String versionName;
	private String apkSize;
	private String upgradeURI;
	private String upgradeDesc;
	private int isNewVersion = 0;
	public String getUpgradeType() {
		return upgradeType;
	}
	public void setUpgradeType(String upgradeType) {
		this.upgradeType = upgradeType;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getApkSize() {
		return apkSize;
	}
	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}
	public String getUpgradeURI() {
		return upgradeURI;
	}
	public void setUpgradeURI(String upgradeURI) {
		this.upgradeURI = upgradeURI;
	}
	public String getUpgradeDesc() {
		return upgradeDesc;
	}
	public void setUpgradeDesc(String upgradeDesc) {
		this.upgradeDesc = upgradeDesc;
	}
	public int getIsNewVersion() {
		return isNewVersion;
	}
	public void setIsNewVersion(int isNewVersion) {
		this.isNewVersion = isNewVersion;
	}
	
}
