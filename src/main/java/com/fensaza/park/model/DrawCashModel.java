/*
 * Plain data holder for one cash withdrawal record: the amount, the bank card and bank it goes to,
 * a creation time, an order number, an integer state and an error message. Each field has a getter
 * and setter that do no checks.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class DrawCashModel extends TaggedBase {

    private double amount;//提现金额
    private String bankCardNo;//银行卡号
    private String bankName;//银行名字
    private long createTime;//创建时间
    private String errorMsg;//错误信息
    private String oderNo;//订单号
    /**
     * No state values are defined in this class. An unset state reads 0 and unset strings read
     * null.
     */
    private int state;//状态

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOderNo() {
        return oderNo;
    }

    public void setOderNo(String oderNo) {
        this.oderNo = oderNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
