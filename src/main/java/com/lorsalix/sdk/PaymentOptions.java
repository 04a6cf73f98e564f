/*
 * Holds one UPI app choice (display name, icon resource id, PayFrom value and package name) as
 * immutable fields and turns it into a Parcel and back through CREATOR. The getters feed the
 * picker rows that UpiAppListAdapter binds.
 */
package com.lorsalix.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsalix.sdk.common.Constants;

/**
 * One installed UPI app offered in the picker. It travels in the fragment's argument Bundle, so the
 * parcel constructor reads the fields in the order writeToParcel writes them.
 */
public class PaymentOptions implements Parcelable {

    private final String name;
    private final int icon;
    /**
     * Crosses the parcel as its enum name, so both sides need the same PayFrom constants.
     */
    private final Constants.PayFrom payFrom;
    private final String pkg;

    public PaymentOptions(String name, int icon, Constants.PayFrom payFrom, String pkg) {
        this.name = name;
        this.icon = icon;
        this.payFrom = payFrom;
        this.pkg = pkg;
    }

    /**
     * Reads name, icon, payFrom and pkg in that order; a different order from writeToParcel would
     * hand values to the wrong fields or break the enum lookup.
     */
    protected PaymentOptions(Parcel in) {
        name = in.readString();
        icon = in.readInt();
        // valueOf throws IllegalArgumentException when the name read is not a PayFrom constant.
        payFrom = Constants.PayFrom.valueOf(in.readString());
        pkg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(icon);
        // A null payFrom throws NullPointerException here, since name() is called on it.
        dest.writeString(payFrom.name());
        dest.writeString(pkg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentOptions> CREATOR = new Creator<PaymentOptions>() {
        @Override
        public PaymentOptions createFromParcel(Parcel in) {
            return new PaymentOptions(in);
        }

        @Override
        public PaymentOptions[] newArray(int size) {
            return new PaymentOptions[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public Constants.PayFrom getPayFrom() {
        return payFrom;
    }

    public String getPkg() {
        return pkg;
    }
}
