package com.fensaza.park.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fensaza.park.model.team.AddTeamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone contact offered for a team invitation. As an AddTeamModel it carries the mobile and
 * nickname that saveTeamPerson sends; name, pinyin and every number come from the phone's
 * contacts. It travels between screens as a Parcel.
 */
public class ContactModel extends AddTeamModel implements Parcelable {
    private String name;
    /**
     * The name in pinyin, upper case; its first letter heads the contact's group in the list.
     */
    private String pinyin;
    private List<String> phoneNumbers = new ArrayList<>();

    public ContactModel() {
    }

    /**
     * Reads in the order writeToParcel writes: name, pinyin, numbers, mobile, nickname.
     */
    protected ContactModel(Parcel in) {
        name = in.readString();
        pinyin = in.readString();
        phoneNumbers = in.createStringArrayList();
        setMobile(in.readString());
        setNickName(in.readString());
    }

    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeStringList(phoneNumbers);
        dest.writeString(getMobile());
        dest.writeString(getNickName());
    }
}
