/*
 * Chat window settings: exit popup flags, allowed deep-link hosts and URI schemes, and a chat
 * window height given in percent. The flag accessors read null as false. isSupportedUriLink
 * accepts a link that starts with any listed scheme or contains any listed host. Parceling stores
 * the flags as tri-state bytes and stores the height behind a presence byte.
 */
package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Config implements Parcelable {

    public Boolean show_exit_popup;
    public ArrayList<String> deeplink_hosts;
    public ArrayList<String> uri_schemes;
    public Boolean show_exit_popup_for_close_button;
    public Integer chat_window_height;

    protected Config(Parcel in) {
        byte tmpShow_exit_popup = in.readByte();
        show_exit_popup = tmpShow_exit_popup == 0 ? null : tmpShow_exit_popup == 1;
        deeplink_hosts = in.createStringArrayList();
        uri_schemes = in.createStringArrayList();
        byte tmpShow_exit_popup_for_close_button = in.readByte();
        show_exit_popup_for_close_button = tmpShow_exit_popup_for_close_button == 0 ? null : tmpShow_exit_popup_for_close_button == 1;
        // A leading 0 byte marks a null height with no int following; 1 means an int follows, as
        // writeToParcel writes it.
        if (in.readByte() == 0) {
            chat_window_height = null;
        } else {
            chat_window_height = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (show_exit_popup == null ? 0 : show_exit_popup ? 1 : 2));
        dest.writeStringList(deeplink_hosts);
        dest.writeStringList(uri_schemes);
        dest.writeByte((byte) (show_exit_popup_for_close_button == null ? 0 : show_exit_popup_for_close_button ? 1 : 2));
        if (chat_window_height == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chat_window_height);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    public Boolean showExitPopup() {
        return show_exit_popup != null && show_exit_popup;
    }

    public Boolean showExitPopupForCloseButton() {
        return show_exit_popup_for_close_button != null && show_exit_popup_for_close_button;
    }

    private Boolean isValidDeepLinkHost(String deepLink) {
        if (deeplink_hosts == null) return false;
        for (String each: deeplink_hosts) {
            // A host entry matches if it appears anywhere in the link, not only in its host part.
            // Null entries are skipped, and the link itself must be non-null once an entry is
            // checked.
            if (each != null && deepLink.contains(each)) return true;
        }
        return false;
    }

    private Boolean isValidUriScheme(String uriLink) {
        if (uri_schemes == null) return false;
        for (String each: uri_schemes) {
            // Schemes must match at the very start, e.g. the entry "tel:" accepts "tel:123" but
            // not "x-tel:123".
            if (each != null && uriLink.startsWith(each)) return true;
        }
        return false;
    }

    public Boolean isSupportedUriLink(String uriLink) {
        return isValidUriScheme(uriLink) || isValidDeepLinkHost(uriLink);
    }

    /**
     * Converts percent to a fraction with a floor of 50 and no upper bound: 30 gives 0.50, 75
     * gives 0.75 and 120 gives 1.2. Null means no height was set.
     */
    public Float getChatWindowHeight() {
        if (chat_window_height == null) {
            return null;
        } else if (chat_window_height < 50) {
            return 0.50f;
        } else {
            return chat_window_height.floatValue() / 100f;
        }
    }
}
