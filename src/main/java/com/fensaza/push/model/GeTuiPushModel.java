/*
 * Plain data holder for one push message in a single flat object: title, content, flagId, isSMS,
 * pageCode and a response typed as Object, so that field can carry any value, not just a string.
 */
package com.fensaza.push.model;

public class GeTuiPushModel {
    private String content;
    private String flagId;
    private String isSMS;
    private String pageCode;
    private Object response;
    private String title;

    public String getContent() {
        return content;
    }

    public String getFlagId() {
        return flagId;
    }

    public String getIsSMS() {
        return isSMS;
    }

    public String getPageCode() {
        return pageCode;
    }

    public Object getResponse() {
        return response;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public void setIsSMS(String isSMS) {
        this.isSMS = isSMS;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
