/*
 * Holds one row of an earnings detail list: who accepted an order and when, the order number, the
 * payment type, the plate number and the income amount. Each field has a getter and setter with no
 * validation.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class EarningDetailListModel extends TaggedBase{

    /**
     * acceptRealName : 接收人姓名
     * acceptTime : 接收时间
     * oderNo : 订单编号
     * payType : 支付方式
     * plateNo : 车牌号
     * revenueMoney : 收入金额
     */

    private String acceptRealName;
    /**
     * Kept as a raw long; this class applies no unit or time zone to it.
     */
    private long acceptTime;
    private String oderNo;
    /**
     * Payment method as a bare int code; this class defines no mapping from codes to names.
     */
    private int payType;
    private String plateNo;
    /**
     * Stored as a double, so sums of many such amounts can carry binary rounding error.
     */
    private double revenueMoney;

    public String getAcceptRealName() {
        return acceptRealName;
    }

    public void setAcceptRealName(String acceptRealName) {
        this.acceptRealName = acceptRealName;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getOderNo() {
        return oderNo;
    }

    public void setOderNo(String oderNo) {
        this.oderNo = oderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public double getRevenueMoney() {
        return revenueMoney;
    }

    public void setRevenueMoney(double revenueMoney) {
        this.revenueMoney = revenueMoney;
    }
}
