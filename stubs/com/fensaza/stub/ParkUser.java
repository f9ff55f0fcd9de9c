package com.fensaza.stub;

/**
 * A user of the park API stand-in (ParkApiServer), kept by phone number. The fields carry the
 * names of the app's UserModel, so the object goes out as the rs of getUserInfo and login as it is.
 * A run reads or changes it through {@code ParkApiServer.user(phone)}.
 */
public class ParkUser {
    public long userId;
    public String accountName;
    public String mobile;
    public String nickName;
    public String realName;
    public String cardNo;
    public String headUrl;
    public String inviteCode;
    public String sex = "";
    public String age = "";
    /** The user's park and role in it (1 = the park's administrator). */
    public long parkId;
    public int parkRoleId;
    /** -9 = not submitted, 0 = in review, 1 = passed, -1 = refused (the app's readings). */
    public int parkAuthState = -9;
    public int parkAuthType;
    /** 1 = taking orders, 0 = paused (UserSession.isRevOrderEnabled). */
    public int ifRevOrder;
    public int ifSetPwd;
    public int verifyRealName;
    /** The push token the app's last login sent (deviceToken), null when it sent none; not in the answers. */
    public transient String deviceToken;

    ParkUser(long userId, String mobile) {
        this.userId = userId;
        this.accountName = mobile;
        this.mobile = mobile;
        this.nickName = "user" + mobile.substring(Math.max(0, mobile.length() - 4));
        this.parkId = 20000 + userId;
        this.parkRoleId = 1;
    }
}
