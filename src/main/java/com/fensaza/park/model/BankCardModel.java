/*
 * Describes a bank card, meaning bank name, number, type id, card name and type, description and a
 * support flag, and makes it Parcelable. writeToParcel and the Parcel constructor handle the same
 * seven fields in the same order. Adding or reordering a field must therefore change both
 * together, or reads shift onto the wrong values.
 */
package com.fensaza.park.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.tagged.TaggedBase;

public class BankCardModel extends TaggedBase implements Parcelable {

    private String bank_name;
    private String bankno;
    private long cardTypeId;
    private String card_name;
    private String card_type;
    private String desc;
    /**
     * Crosses a Parcel as one byte: 1 for true, 0 for false.
     */
    private boolean support;

    public BankCardModel(){

    }
    /**
     * Reads must follow writeToParcel's order exactly; any nonzero byte reads back as true.
     */
    protected BankCardModel(Parcel in) {
        bank_name = in.readString();
        bankno = in.readString();
        cardTypeId = in.readLong();
        card_name = in.readString();
        card_type = in.readString();
        desc = in.readString();
        support = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<BankCardModel> CREATOR = new Creator<BankCardModel>() {
        @Override
        public BankCardModel createFromParcel(Parcel in) {
            return new BankCardModel(in);
        }

        @Override
        public BankCardModel[] newArray(int size) {
            return new BankCardModel[size];
        }
    };

    public String getBank_name() {
        return bank_name;
    }

    public String getBankno() {
        return bankno;
    }

    public long getCardTypeId() {
        return cardTypeId;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSupport() {
        return support;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public void setCardTypeId(long cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the fields declared here are written; any state held by TaggedBase does not survive a
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_name);
        dest.writeString(bankno);
        dest.writeLong(cardTypeId);
        dest.writeString(card_name);
        dest.writeString(card_type);
        dest.writeString(desc);
        dest.writeByte((byte) (support ? 1 : 0));
    }
}
