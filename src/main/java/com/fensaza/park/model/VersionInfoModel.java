/*
 * Holds one app version record as plain fields with getters and setters: app type, version string,
 * integer version number, description, download URL, package name, creation time, tid and the
 * ifForce flag. Only getDescription adds logic, so the description can be shown without a null
 * check.
 */
package com.fensaza.park.model;

import android.text.TextUtils;

import com.common.library.tagged.TaggedBase;

public class VersionInfoModel extends TaggedBase {

    /**
     * Named values for update flags; this class does not compare ifForce against them itself.
     */
    public static final int UPDATE_FLAG_FORCE = 2; //强制更新
    public static final int UPDATE_FLAG_NO_HINT = 3; //暂无提示

    private long createTime;
    /**
     * type 应用类型
     */
    private int type;
    private String version;
    /**
     * description 版本描述
     */
    private String description;
    private long tid;
    /**
     * downloadUrl 下载的URL地址
     */
    private String downloadUrl;
    /**
     * ifForce 是否强制更新
     */
    private int ifForce;
    /**
     * versionNum 升级包的版本号，整型值
     */
    private int versionNum;

    /**
     * packageName 应用包名
     */
    private String packageName;

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        // Both null and empty come back as "", so callers never receive null here, unlike the
        // other String getters, which return the field as stored.
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIfForce() {
        return ifForce;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Unlike the version string, this number is an int, so builds can be ordered by plain numeric
     * comparison.
     */
    public int getVersionNum() {
        return versionNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIfForce(int ifForce) {
        this.ifForce = ifForce;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }
}
