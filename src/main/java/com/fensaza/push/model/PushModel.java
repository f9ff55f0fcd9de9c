package com.fensaza.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message as the app handles it, whatever service brought it: title and description for
 * the notification, data, page code, SMS flag and flag id for the page it opens and its ack.
 * Travels as a Parcelable in the "extra_push_model" extra of the push broadcasts.
 */
public class PushModel implements Parcelable {

    private String title;
    private String description;
    private String data;
    private String pageCode;
    private String isSMS;
    private String flagId;

    public PushModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    protected PushModel(Parcel in) {
        title = in.readString();
        description = in.readString();
        data = in.readString();
        pageCode = in.readString();
        isSMS = in.readString();
        flagId = in.readString();
    }

    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getData() {
        return data;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getIsSMS() {
        return isSMS;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setIsSMS(String isSMS) {
        this.isSMS = isSMS;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(data);
        dest.writeString(pageCode);
        dest.writeString(isSMS);
        dest.writeString(flagId);
    }
}
