/*
 * Parcelable carrier of the chat session's mid, phone, fcm token, notification title and body,
 * platform and production flag, so they can travel in an Intent or Bundle. Only platform and
 * is_production have setters.
 */
package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatData implements Parcelable {
    private String mid;
    private String phone;
    private String fcm_token;
    private String notif_title;
    private String notif_body;
    /**
     * These defaults hold only for instances not built from a Parcel, because the Parcel
     * constructor overwrites both.
     */
    private String platform = "native_android";
    private Boolean is_production = false;

    public String getMid() {
        return mid;
    }

    public String getPhone() {
        return phone;
    }

    public String getFcmToken() {
        return fcm_token;
    }

    public String getNotifTitle() {
        return notif_title;
    }

    public String getNotifBody() {
        return notif_body;
    }

    public String getPlatform() {
        return platform;
    }

    public Boolean isProduction() {
        return is_production;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setIsProduction(Boolean is_production) {
        this.is_production = is_production;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later value.
     */
    protected ChatData(Parcel in) {
        mid = in.readString();
        phone = in.readString();
        fcm_token = in.readString();
        notif_title = in.readString();
        notif_body = in.readString();
        platform = in.readString();
        byte tmpIs_production = in.readByte();
        // Decodes the nullable Boolean from one byte: 0 is null, 1 is true, and 2 (or any other
        // value) is false.
        is_production = tmpIs_production == 0 ? null : tmpIs_production == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mid);
        dest.writeString(phone);
        dest.writeString(fcm_token);
        dest.writeString(notif_title);
        dest.writeString(notif_body);
        dest.writeString(platform);
        dest.writeByte((byte) (is_production == null ? 0 : is_production ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatData> CREATOR = new Creator<ChatData>() {
        @Override
        public ChatData createFromParcel(Parcel in) {
            return new ChatData(in);
        }

        @Override
        public ChatData[] newArray(int size) {
            return new ChatData[size];
        }
    };
}
