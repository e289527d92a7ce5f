/*
 * Carries a release's integer version, its notes and its download address, all read-only once
 * populated.
 */
package com.jaldalia.leplus.model;

/**
 * 新版本信息
 */
public class Update {
    private int Version; //versionCode
    private String Content; //更新说明
    private String LoadUrl; //下载地址

    public int getVersion() {
        return Version;
    }

    public String getContent() {
        return Content;
    }

    public String getLoadUrl() {
        return LoadUrl;
    }
}
