/*
 * Data for a home view: a banner list and a message list, both holding Index items, plus a list of
 * question and answer pairs. The outer class and both nested classes implement Serializable and
 * expose plain getters and setters. The setters store each list reference as given, without
 * copying it.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

import java.io.Serializable;
import java.util.List;

public class HomeModel extends TaggedBase implements Serializable {


    /**
     * Banner and msg share the Index type, so both lists carry the same set of fields.
     */
    private List<Index> banner;
    private List<QAndA> list;
    private List<Index> msg;

    public List<Index> getBanner() {
        return banner;
    }

    public List<QAndA> getList() {
        return list;
    }

    public List<Index> getMsg() {
        return msg;
    }

    public void setBanner(List<Index> banner) {
        this.banner = banner;
    }

    public void setList(List<QAndA> list) {
        this.list = list;
    }

    public void setMsg(List<Index> msg) {
        this.msg = msg;
    }



    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * HomeModel. Creating one directly needs an outer instance, and Java serialization of an Index
     * also writes that outer object.
     */
    public class Index extends TaggedBase implements Serializable {

        private String des;//描述
        private String deviceType;
        private String picUrl;//图片
        /**
         * State, type and deviceType are kept as strings, and no allowed values are defined here.
         */
        private String state;
        private String tid;//唯一标识
        private String type;

        public String getDes() {
            return des;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getState() {
            return state;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Also a non-static inner class, so it needs an enclosing HomeModel instance to be created
     * directly.
     */
    public class QAndA extends TaggedBase implements Serializable {

        private String answer;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

}
