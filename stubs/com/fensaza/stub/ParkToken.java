package com.fensaza.stub;

/**
 * A token the park API stand-in (ParkApiServer) issued to a device. The fields carry the names of
 * the app's TokenModel and go out as the rs of token/get.shtml; state is 1 while the token is
 * logged in (bound to a user's phone) and 0 otherwise.
 */
public class ParkToken {
    public String token;
    public String imei;
    public int clientType;
    public int state;
    public int createTime;
    public int expireTime;
    /** The phone of the user the token is logged in as, or null. */
    transient String phone;

    ParkToken(String token, String imei, int clientType, String phone) {
        this.token = token;
        this.imei = imei;
        this.clientType = clientType;
        this.createTime = (int) (System.currentTimeMillis() / 1000);
        this.expireTime = createTime + 30 * 24 * 3600;
        bind(phone);
    }

    void bind(String phone) {
        this.phone = phone;
        this.state = phone == null ? 0 : 1;
    }
}
