/*
 * Holds the signed-in user's profile: account and contact data, identity and verification flags,
 * and the park the user belongs to with its role and review state. OrderModel.wrappingOrderModel
 * reads the instance kept by UserSession and copies its userId and parkId into each stamped order,
 * so these two values decide what every stamped order carries. age, nickName and sex start as
 * empty strings while the other strings start as null, so display code can use those three
 * directly unless a setter has stored null.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class UserModel extends TaggedBase {
    /**
     * 账号
     */
    private String accountName;
    /**
     * 年龄
     */
    private String age = "";
    /**
     * 证件号
     */
    private String cardNo;
    /**
     * 头像
     */
    private String headUrl;
    /**
     * 是否可以接单：0：可以 1：不能
     */
    private int ifRevOrder;
    /**
     * 是否设置过交易密码
     */
    private int ifSetPwd;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * 用户手机号
     */
    private String mobile;
    /**
     * 用户昵称
     */
    private String nickName = "";
    /**
     * 车场审核状态
     */
    private int parkAuthState;
    /**
     * 车场审核类型
     */
    private int parkAuthType;
    /**
     * 所属停车场
     */
    private long parkId;
    /**
     * 停车场角色id：行政 行管 车辆管理员 主管 副主管 行管
     */
    private int parkRoleId;
    /**
     * 用户真实姓名
     */
    private String realName;
    /**
     * 用户性别
     */
    private String sex = "";
    /**
     * 用户标识
     */
    private long userId;
    /**
     * 是否实名认证：1：实名认证 0：未实名认证
     */
    private int verifyRealName;

    /**
     * Leaves the numeric fields at 0. Since ifRevOrder 0 means the user can take orders, a fresh
     * instance reads as allowed to take orders until that field is set.
     */
    public UserModel() {
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAge() {
        return age;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIfRevOrder() {
        return ifRevOrder;
    }

    public int getIfSetPwd() {
        return ifSetPwd;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getParkAuthState() {
        return parkAuthState;
    }

    public int getParkAuthType() {
        return parkAuthType;
    }

    public long getParkId() {
        return parkId;
    }

    public int getParkRoleId() {
        return parkRoleId;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public long getUserId() {
        return userId;
    }

    public int getVerifyRealName() {
        return verifyRealName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIfRevOrder(int ifRevOrder) {
        this.ifRevOrder = ifRevOrder;
    }

    public void setIfSetPwd(int ifSetPwd) {
        this.ifSetPwd = ifSetPwd;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Like setAge and setSex, this accepts null and so replaces the empty-string default.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParkAuthState(int parkAuthState) {
        this.parkAuthState = parkAuthState;
    }

    public void setParkAuthType(int parkAuthType) {
        this.parkAuthType = parkAuthType;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }

    public void setParkRoleId(int parkRoleId) {
        this.parkRoleId = parkRoleId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVerifyRealName(int verifyRealName) {
        this.verifyRealName = verifyRealName;
    }
}
