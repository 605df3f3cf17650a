/*
 * Holds the answer to an update check: a new-version flag, a forced-update flag, and the content
 * and link strings. Both flags default to false and both strings default to null unless they are
 * set.
 */
package com.daldezo.app.model.checkupdate;

/**
 *  "data": {
 "new_version": true, //有新版本
 "content": "content",//新版本信息。包含时返回次信息
 "forced_update": false,//强制版本更新
 "link": "link"//新版本下载地址。包含时返回次信息
 },
 */
public class UpdateVersionInfo {
    private boolean new_version;
    private String content;
    private boolean forced_update;
    private String link;

    /**
     * Boolean getters here use the get prefix, not is, so a bean tool that expects isNew_version
     * would not find them.
     */
    public boolean getNew_version() {
        return new_version;
    }

    public void setNew_version(boolean new_version) {
        this.new_version = new_version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getForced_update() {
        return forced_update;
    }

    public void setForced_update(boolean forced_update) {
        this.forced_update = forced_update;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
