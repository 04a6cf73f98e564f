/*
 * Parcelable order summary passed in fragment arguments. It holds the request and order ids, the
 * total as a string, moid, mid, order type, the chosen UPI app package, web-checkout and
 * production flags, and the platform name. UpiFragment reads it and formats getTotal for display.
 * Parceling writes platform and the two flags first, then the strings, an order that differs from
 * the field declarations.
 */
package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckoutData implements Parcelable {

    private String request_id;
    private String lorsalix_oid;
    private String total;
    private String moid;
    private String mid;
    private String order_type;
    private String upi_app_package;
    private Boolean is_web_checkout = false;
    private String platform = "native_android";
    private Boolean is_production = false;

    /**
     * Must mirror writeToParcel field for field; the flags come right after platform, so reading
     * in declaration order would misalign them.
     */
    protected CheckoutData(Parcel in) {
        platform = in.readString();
        byte tmpIs_web_checkout = in.readByte();
        // Byte 0 restores null, 1 true and any other value false; e.g. a written false arrives as
        // 2 and reads back false.
        is_web_checkout = tmpIs_web_checkout == 0 ? null : tmpIs_web_checkout == 1;
        byte tmpIs_production = in.readByte();
        is_production = tmpIs_production == 0 ? null : tmpIs_production == 1;
        request_id = in.readString();
        lorsalix_oid = in.readString();
        total = in.readString();
        moid = in.readString();
        mid = in.readString();
        order_type = in.readString();
        upi_app_package = in.readString();
    }

    public static final Creator<CheckoutData> CREATOR = new Creator<CheckoutData>() {
        @Override
        public CheckoutData createFromParcel(Parcel in) {
            return new CheckoutData(in);
        }

        @Override
        public CheckoutData[] newArray(int size) {
            return new CheckoutData[size];
        }
    };

    public String getRequestId() {
        return request_id;
    }

    public String getLorsalixOid() {
        return lorsalix_oid;
    }

    public String getTotal() {
        return total;
    }

    public String getMoid() {
        return moid;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderType() {
        return order_type;
    }

    /**
     * Returns the upi_app_package value.
     */
    public String getUpiApp() {
        return upi_app_package;
    }

    /**
     * Treats a null flag as false, unlike getIsProduction, which returns null after a Parcel round
     * trip of a null value.
     */
    public Boolean isWebCheckout() {
        return is_web_checkout != null && is_web_checkout;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Boolean getIsProduction() {
        return is_production;
    }

    public void setIsProduction(Boolean is_production) {
        this.is_production = is_production;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeByte((byte) (is_web_checkout == null ? 0 : is_web_checkout ? 1 : 2));
        dest.writeByte((byte) (is_production == null ? 0 : is_production ? 1 : 2));
        dest.writeString(request_id);
        dest.writeString(lorsalix_oid);
        dest.writeString(total);
        dest.writeString(moid);
        dest.writeString(mid);
        dest.writeString(order_type);
        dest.writeString(upi_app_package);
    }

    @Override
    public String toString() {
        // Omits platform and both flags.
        return "CheckoutData{"
                + "request_id='" + request_id + '\'' + ", lorsalix_oid='" + lorsalix_oid + '\'' + ", total='" + total + '\'' + ", moid='" + moid
                + '\'' + ", mid='" + mid + '\'' + ", order_type='" + order_type + '\'' + ", upi_app='" + upi_app_package + '\'' + '}';
    }
}
