/*
 * Bank card record that can be written into an Android Parcel and rebuilt from one. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR lets the
 * framework rebuild instances through that constructor. The remaining fields hold the bank, card
 * number and type, an id, several state flags and payment limits, each with a getter and setter.
 */
package com.fensaza.park.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.tagged.TaggedBase;

public class MyBankCardVo extends TaggedBase implements Parcelable {

    private String bankName;
    private String cardNo;
    private String cardType;
    private long tid;

    private int state;
    /**
     * bindStats and bindState are separate ints and are parcelled separately; neither is derived
     * from the other.
     */
    private int bindStats;//检验状态
    /**
     * Held as a string rather than a boolean, and any value, including null, is passed through
     * unchanged.
     */
    private String isSelect;//是否被选择
    private int bindState;//检验状态
    private int isRepayment;//支持还款
    /**
     * Limits are doubles, and this class gives them no unit and no range check.
     */
    private double onceLimitAmount;//单笔限额
    private double oneDayLimitAmount;//每日限额
    /**
     * Kept as a string even though it concerns money, so no arithmetic or formatting is applied to
     * it here.
     */
    private String restrictMoney;//还款限制

    /**
     * The no-argument constructor leaves every field at its default: strings null, numbers 0.
     */
    public MyBankCardVo() {
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public long getTid() {
        return tid;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getState() {
        return state;
    }

    public int getBindStats() {
        return bindStats;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public int getBindState() {
        return bindState;
    }

    public double getOneDayLimitAmount() {
        return oneDayLimitAmount;
    }

    public double getOnceLimitAmount() {
        return onceLimitAmount;
    }

    public int getIsRepayment() {
        return isRepayment;
    }

    public String getRestrictMoney() {
        return restrictMoney;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setBindStats(int bindStats) {
        this.bindStats = bindStats;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public void setOneDayLimitAmount(double oneDayLimitAmount) {
        this.oneDayLimitAmount = oneDayLimitAmount;
    }

    public void setOnceLimitAmount(double onceLimitAmount) {
        this.onceLimitAmount = onceLimitAmount;
    }

    public void setIsRepayment(int isRepayment) {
        this.isRepayment = isRepayment;
    }

    public void setRestrictMoney(String restrictMoney) {
        this.restrictMoney = restrictMoney;
    }

    /**
     * Must mirror writeToParcel field for field: tid as a long, then cardNo, bankName and
     * cardType, then the ints state and bindStats, the string isSelect, the ints bindState and
     * isRepayment, two doubles, and finally restrictMoney. One read out of order shifts every
     * later read.
     */
    protected MyBankCardVo(Parcel in) {
        tid = in.readLong();
        cardNo = in.readString();
        bankName = in.readString();
        cardType = in.readString();
        state = in.readInt();
        bindStats = in.readInt();
        isSelect = in.readString();
        bindState = in.readInt();
        isRepayment = in.readInt();
        onceLimitAmount = in.readDouble();
        oneDayLimitAmount = in.readDouble();
        restrictMoney = in.readString();
    }

    /**
     * A new field has to be written here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tid);
        dest.writeString(cardNo);
        dest.writeString(bankName);
        dest.writeString(cardType);
        dest.writeInt(state);
        dest.writeInt(bindStats);
        dest.writeString(isSelect);
        dest.writeInt(bindState);
        dest.writeInt(isRepayment);
        dest.writeDouble(onceLimitAmount);
        dest.writeDouble(oneDayLimitAmount);
        dest.writeString(restrictMoney);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be a static field named CREATOR, because the framework looks it up by that name to
     * unparcel this type.
     */
    public static final Creator<MyBankCardVo> CREATOR = new Creator<MyBankCardVo>() {
        @Override
        public MyBankCardVo createFromParcel(Parcel in) {
            return new MyBankCardVo(in);
        }

        // Returns an array of nulls of the requested size, which Parcelable.Creator expects.
        @Override
        public MyBankCardVo[] newArray(int size) {
            return new MyBankCardVo[size];
        }
    };

}
