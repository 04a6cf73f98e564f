package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The message object of the verify replies; it carries no field that the SDK reads, and travels
 * inside VerifyOrderData's parcel.
 */
public class Msg implements Parcelable {

    protected Msg(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Msg> CREATOR = new Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel in) {
            return new Msg(in);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };
}
