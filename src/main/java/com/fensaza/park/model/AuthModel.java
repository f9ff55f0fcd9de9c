/*
 * Holds one parking-lot certification application as plain fields with getters and setters and no
 * logic. It covers applicant and legal identity, company and organisation, address and map
 * coordinates, opening hours, fees, space count, state, step and ids. Being Serializable lets Java
 * serialization write out the whole record, identity card number included.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field makes earlier serialized copies unreadable. Fields from TaggedBase are
 * serialized only if TaggedBase is itself Serializable; otherwise its no-arg constructor rebuilds
 * them.
 */
public class AuthModel extends TaggedBase implements Serializable {
    private String address;//地址
    /**
     * Name of the applying user, held apart from legalName.
     */
    private String applyUserRealName;
    /**
     * Opening hours are plain ints with no range or ordering check, so businessEnd may be set
     * below businessStart.
     */
    private int businessEnd; //结束营业时间
    private int businessStart; //开始营业时间
    private String companyName; //申请车场认证公司名称
    private long createTime; //创建时间
    private String failRemark; //认证失败原因备注
    private int freeParkTime;//免费停车时长
    private String gaodeAddress;//停车场在高德地图的位置
    /**
     * Coordinates default to 0.0 until set, which is itself a valid point, so unset and zero can't
     * be told apart here.
     */
    private double gaodeLat;    //高德纬度
    private double gaodeLng;    //高德经度
    /**
     * Fees are doubles stored as given, so amounts carry binary floating-point rounding.
     */
    private double highParkFeeHouly;//超时停车费（元/小时）
    private String identificationCard; //身份证号码
    private String legalName;       //法人名字
    private String msgId;       //消息id
    private String orgName;     //组织名称
    private int parkAuthType;   //停车场认证类型
    private double parkFeeHouly;//停车费 单位 元/小时
    private int parkNum;    //停车位数量
    /**
     * state and step are bare int codes with no mapping in this class.
     */
    private int state;      //认证状态
    private int step;       //申请步骤
    private long tid;       //停车场申请id
    private long userId;    //用户id

    /**
     * Getters return null for unset strings and 0 for unset numbers.
     */
    public String getAddress() {
        return address;
    }

    public String getApplyUserRealName() {
        return applyUserRealName;
    }

    public int getBusinessEnd() {
        return businessEnd;
    }

    public int getBusinessStart() {
        return businessStart;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFailRemark() {
        return failRemark;
    }

    public int getFreeParkTime() {
        return freeParkTime;
    }

    public String getGaodeAddress() {
        return gaodeAddress;
    }

    public double getGaodeLat() {
        return gaodeLat;
    }

    public double getGaodeLng() {
        return gaodeLng;
    }

    public double getHighParkFeeHouly() {
        return highParkFeeHouly;
    }

    public String getIdentificationCard() {
        return identificationCard;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getParkAuthType() {
        return parkAuthType;
    }

    public double getParkFeeHouly() {
        return parkFeeHouly;
    }

    public int getParkNum() {
        return parkNum;
    }

    public int getState() {
        return state;
    }

    public int getStep() {
        return step;
    }
    public long getTid() {
        return tid;
    }
    public long getUserId() {
        return userId;
    }

    /**
     * Setters store values as given; negative fees, counts or times are not rejected.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyUserRealName(String applyUserRealName) {
        this.applyUserRealName = applyUserRealName;
    }

    public void setBusinessEnd(int businessEnd) {
        this.businessEnd = businessEnd;
    }

    public void setBusinessStart(int businessStart) {
        this.businessStart = businessStart;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFailRemark(String failRemark) {
        this.failRemark = failRemark;
    }

    public void setFreeParkTime(int freeParkTime) {
        this.freeParkTime = freeParkTime;
    }

    public void setGaodeAddress(String gaodeAddress) {
        this.gaodeAddress = gaodeAddress;
    }

    public void setGaodeLat(double gaodeLat) {
        this.gaodeLat = gaodeLat;
    }

    public void setGaodeLng(double gaodeLng) {
        this.gaodeLng = gaodeLng;
    }

    public void setHighParkFeeHouly(double highParkFeeHouly) {
        this.highParkFeeHouly = highParkFeeHouly;
    }

    public void setIdentificationCard(String identificationCard) {
        this.identificationCard = identificationCard;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParkAuthType(int parkAuthType) {
        this.parkAuthType = parkAuthType;
    }

    public void setParkFeeHouly(double parkFeeHouly) {
        this.parkFeeHouly = parkFeeHouly;
    }

    public void setParkNum(int parkNum) {
        this.parkNum = parkNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
