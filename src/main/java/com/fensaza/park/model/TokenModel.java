/*
 * Holds one login token record: client type, creation and expiry values, device identifier,
 * validity state and the token string, each with a getter and setter. It implements Serializable,
 * so instances can be written with Java serialization. No serialVersionUID is declared, so the
 * runtime derives one from the class structure, and any field change makes earlier serialized
 * copies unreadable.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

import java.io.Serializable;

public class TokenModel extends TaggedBase implements Serializable {
    /**
     * 客户端信息：1：IOS 2：安卓 3：PC
     */
    private int clientType;
    /**
     * 创建时间
     */
    private int createTime;
    /**
     * 过期时间
     */
    private int expireTime;
    /**
     * 手机唯一标识
     */
    private String imei;
    /**
     * 状态：1：有效 2：无效 3过期
     */
    private int state;
    /**
     * token串
     */
    private String token;

    public int getClientType() {
        return clientType;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getImei() {
        return imei;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
