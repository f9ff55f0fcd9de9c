/*
 * Holds a short certification status for a parking lot, meaning address, organisation name, state
 * and type codes and space count, as plain fields with getters and setters.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class AuthSuccessStateModel extends TaggedBase {
    private String address;
    private String orgName;
    private int parkAuthState;
    private int parkAuthType;
    /**
     * parkNum is a String here while AuthModel keeps it as an int, so moving the value between
     * them needs parsing.
     */
    private String parkNum;

    public String getAddress() {
        return address;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getParkAuthState() {
        return parkAuthState;
    }

    public int getParkAuthType() {
        return parkAuthType;
    }

    public String getParkNum() {
        return parkNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParkAuthState(int parkAuthState) {
        this.parkAuthState = parkAuthState;
    }

    public void setParkAuthType(int parkAuthType) {
        this.parkAuthType = parkAuthType;
    }

    public void setParkNum(String parkNum) {
        this.parkNum = parkNum;
    }
}
