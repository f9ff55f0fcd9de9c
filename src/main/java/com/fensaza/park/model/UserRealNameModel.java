/*
 * Holds a real-name check result: the ID card number, a flag for whether identity was confirmed,
 * and the real name. The flag's getter uses the boolean is prefix, giving isIfIdentity, and the
 * flag reads false until setIfIdentity is called.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class UserRealNameModel extends TaggedBase {
    private String idCardNo;
    private boolean ifIdentity;
    private String realName;

    public UserRealNameModel() {
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isIfIdentity() {
        return ifIdentity;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIfIdentity(boolean ifIdentity) {
        this.ifIdentity = ifIdentity;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
