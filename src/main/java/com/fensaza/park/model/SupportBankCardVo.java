/*
 * Describes one supported bank card: the bank, card type, limit text, state, timestamps kept as
 * strings, and two numeric limits. It is Parcelable, so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel writes the nine fields and the protected constructor reads them
 * back in the same sequence. CREATOR connects the two when the platform unparcels an instance.
 */
package com.fensaza.park.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.tagged.TaggedBase;

public class SupportBankCardVo extends TaggedBase implements Parcelable {

    private long tid;
    private String bankName;
    private String cardType;
    private String restrictMoney;
    private String state;
    private String createTime;
    private String updateTime;
    private double onceLimitAmount;
    private double oneDayLimitAmount;

    public SupportBankCardVo() {
    }

    /**
     * Must read the types in exactly the order writeToParcel writes them: one long, six strings,
     * then two doubles. A field added, removed or moved in one method but not the other shifts
     * every later read and yields wrong values.
     */
    protected SupportBankCardVo(Parcel in) {
        tid = in.readLong();
        bankName = in.readString();
        cardType = in.readString();
        restrictMoney = in.readString();
        state = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        onceLimitAmount = in.readDouble();
        oneDayLimitAmount = in.readDouble();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getOnceLimitAmount() {
        return onceLimitAmount;
    }

    public double getOneDayLimitAmount() {
        return oneDayLimitAmount;
    }

    public String getRestrictMoney() {
        return restrictMoney;
    }

    public String getState() {
        return state;
    }

    public long getTid() {
        return tid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOnceLimitAmount(double onceLimitAmount) {
        this.onceLimitAmount = onceLimitAmount;
    }

    public void setOneDayLimitAmount(double oneDayLimitAmount) {
        this.oneDayLimitAmount = oneDayLimitAmount;
    }

    public void setRestrictMoney(String restrictMoney) {
        this.restrictMoney = restrictMoney;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The flags argument is ignored and every field is written unconditionally. A null string is
     * written as a null marker, which readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tid);
        dest.writeString(bankName);
        dest.writeString(cardType);
        dest.writeString(restrictMoney);
        dest.writeString(state);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeDouble(onceLimitAmount);
        dest.writeDouble(oneDayLimitAmount);
    }

    /**
     * The platform looks up this public static final field by name to rebuild instances, so it
     * must keep the name CREATOR.
     */
    public static final Creator<SupportBankCardVo> CREATOR = new Creator<SupportBankCardVo>() {
        @Override
        public SupportBankCardVo createFromParcel(Parcel in) {
            return new SupportBankCardVo(in);
        }

        @Override
        public SupportBankCardVo[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new SupportBankCardVo[size];
        }
    };
}
