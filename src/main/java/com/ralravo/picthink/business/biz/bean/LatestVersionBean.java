/*
 * Describes the newest available version: its name, numeric versionCode, the forced-update flag
 * and the APK download link, all read-only.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 最新版本，isHidden 为强制更新
 */
public class LatestVersionBean {
    private String versionName;
    private int versionCode;
    private boolean isHidden;
    private String apkLink;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * The doubled prefix in the getter comes from the field itself being named isHidden.
     */
    public boolean isIsHidden() {
        return isHidden;
    }

    public String getApkLink() {
        return apkLink;
    }
}
