/*
 * Holds the app's upgrade details as strings: version code and name, download address, release
 * notes and a forced-upgrade version code. Each getter replaces a null or empty value with a fixed
 * default, so callers never get null from them.
 */
package com.bravonor.zhizunkabao.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UpgradeEntity implements Serializable {

    private String versionCode;//版本号

    private String versionName;//版本号

    private String downloadUrl;//下载地址

    private String descriptions;//升级信息

    private String forcedVersionCode;//强制升级版本号


    public String getVersionName() {
        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        // Defaults to "0", so a caller that parses the code as a number gets 0 instead of failing
        // on null or empty text.
        return TextUtils.isEmpty(versionCode) ? "0" : versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getForcedVersionCode() {
        // Unset or empty yields "1000". TextUtils.isEmpty does not trim, so a value of " " is
        // returned unchanged.
        return TextUtils.isEmpty(forcedVersionCode) ? "1000" : forcedVersionCode;
    }

    public void setForcedVersionCode(String forcedVersionCode) {
        this.forcedVersionCode = forcedVersionCode;
    }

    public String getDescriptions() {
        return TextUtils.isEmpty(descriptions) ? " " : descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getDownloadUrl() {
        return TextUtils.isEmpty(downloadUrl) ? "" : downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
