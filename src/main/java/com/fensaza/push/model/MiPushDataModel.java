/*
 * Shape that MIUIPushReceiver parses a pass-through message's JSON content into with Gson; any
 * field absent from the JSON stays null. Unlike the other models, response here is a String, and
 * it is passed on unchanged as the broadcast's data.
 */
package com.fensaza.push.model;

public class MiPushDataModel<T> {
    private String flagId;
    private String isSMS;
    private String pageCode;
    private String response;

    public String getFlagId() {
        return flagId;
    }

    public String getIsSMS() {
        return isSMS;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getResponse() {
        return response;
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

    public void setResponse(String response) {
        this.response = response;
    }
}
