/*
 * Data holder that splits a push message into a title and content plus a nested ParamsModel
 * carrying flagId, isSMS, pageCode and an Object-typed response. Callers reach the extra fields
 * through getParams(), which returns null until setParams is called.
 */
package com.fensaza.push.model;

public class HuaWeiPushModel {

    private String content;
    private ParamsModel params;
    private String title;

    public String getContent() {
        return content;
    }

    public ParamsModel getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParams(ParamsModel params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing HuaWeiPushModel
     * instance, as in outer.new ParamsModel().
     */
    public class ParamsModel {

        private String flagId;
        private String isSMS;
        private String pageCode;
        private Object response;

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

    }
}
