/*
 * Holds the verification result for an order and lets it cross Android component boundaries as a
 * Parcelable. The protected constructor reads each field back from a Parcel in the exact sequence
 * writeToParcel writes them, and CREATOR calls that constructor when the framework rebuilds an
 * instance. Booleans travel as single bytes, msg as a nested Parcelable and uapp as a string list.
 * Getters hand back the stored values, and getUapp swaps a missing list for an empty one.
 */
package com.lorsalix.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and the single constructor assigns every one of them from a Parcel.
 */
public class VerifyOrderData implements Parcelable {

    /* User Feedback */
    private final boolean customer_feedback;

    private final String logo;

    /**
     * These are two separate flags that are parceled and returned independently; nothing here ties
     * one to the other.
     */
    private final boolean whatsapp_opt_in;
    private final boolean enable_whatsapp_opt_in;

    private final String mid;
    private final String moid;
    private final String phone;
    private final String order_type;

    /* Timer */
    private final String thank_you_timer;

    /* Show Submit Button */
    private final boolean show_submit_button;
    private final boolean formSubmit;

    private final String request_id;
    private final String lorsalix_oid;
    private final String total;
    private final boolean merchant_user_verified;
    private final Msg msg;
    private final String auth_token;
    /**
     * otp_verified is kept as a String rather than a boolean and is passed through without
     * interpretation.
     */
    private final String otp_verified;

    private final String transaction_id;
    private final String payment_method;
    private final String payment_link;
    private final String timer;

    private final boolean cancelButton;

    /**
     * uapp can be null after unparceling if a null list was written, so read it through getUapp
     * rather than handling null at each use.
     */
    private final List<String> uapp;
    private final String u_link;
    private final String qrCode;

    /* Platform Bill Id */
    private final String platformBillID;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read
     * onto the wrong data.
     */
    protected VerifyOrderData(Parcel in) {
        // A boolean comes back as true for any nonzero byte, while the writer only ever writes 1
        // or 0.
        customer_feedback = in.readByte() != 0;
        logo = in.readString();
        whatsapp_opt_in = in.readByte() != 0;
        enable_whatsapp_opt_in = in.readByte() != 0;
        mid = in.readString();
        moid = in.readString();
        phone = in.readString();
        order_type = in.readString();
        thank_you_timer = in.readString();
        show_submit_button = in.readByte() != 0;
        formSubmit = in.readByte() != 0;
        request_id = in.readString();
        lorsalix_oid = in.readString();
        total = in.readString();
        merchant_user_verified = in.readByte() != 0;
        // Msg is rebuilt with its own class loader so its CREATOR can be found; a null msg written
        // by writeToParcel reads back as null.
        msg = in.readParcelable(Msg.class.getClassLoader());
        auth_token = in.readString();
        otp_verified = in.readString();
        transaction_id = in.readString();
        payment_method = in.readString();
        payment_link = in.readString();
        timer = in.readString();
        cancelButton = in.readByte() != 0;
        // createStringArrayList returns null when writeStringList was given null, and otherwise
        // returns a new ArrayList.
        uapp = in.createStringArrayList();
        u_link = in.readString();
        qrCode = in.readString();
        platformBillID = in.readString();
    }

    /**
     * Writes fields in the same sequence the constructor reads them, so the two methods must
     * change together whenever a field is added or moved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (customer_feedback ? 1 : 0));
        dest.writeString(logo);
        dest.writeByte((byte) (whatsapp_opt_in ? 1 : 0));
        dest.writeByte((byte) (enable_whatsapp_opt_in ? 1 : 0));
        dest.writeString(mid);
        dest.writeString(moid);
        dest.writeString(phone);
        dest.writeString(order_type);
        dest.writeString(thank_you_timer);
        dest.writeByte((byte) (show_submit_button ? 1 : 0));
        dest.writeByte((byte) (formSubmit ? 1 : 0));
        dest.writeString(request_id);
        dest.writeString(lorsalix_oid);
        dest.writeString(total);
        dest.writeByte((byte) (merchant_user_verified ? 1 : 0));
        // flags are passed on so the nested Msg sees the same write context, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(msg, flags);
        dest.writeString(auth_token);
        dest.writeString(otp_verified);
        dest.writeString(transaction_id);
        dest.writeString(payment_method);
        dest.writeString(payment_link);
        dest.writeString(timer);
        dest.writeByte((byte) (cancelButton ? 1 : 0));
        dest.writeStringList(uapp);
        dest.writeString(u_link);
        dest.writeString(qrCode);
        dest.writeString(platformBillID);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcel framework looks up this static field by the name CREATOR to rebuild instances, so
     * it must keep that name and stay public.
     */
    public static final Creator<VerifyOrderData> CREATOR = new Creator<VerifyOrderData>() {
        @Override
        public VerifyOrderData createFromParcel(Parcel in) {
            return new VerifyOrderData(in);
        }

        @Override
        public VerifyOrderData[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new VerifyOrderData[size];
        }
    };

    public boolean isCustomerFeedback() {
        return customer_feedback;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isWhatsappOptIn() {
        return whatsapp_opt_in;
    }

    public boolean isEnableWhatsappOptIn() {
        return enable_whatsapp_opt_in;
    }

    public String getMid() {
        return mid;
    }

    public String getMoid() {
        return moid;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderType() {
        return order_type;
    }

    public String getThankYouTimer() {
        return thank_you_timer;
    }

    public boolean isShowSubmitButton() {
        return show_submit_button;
    }

    public boolean isFormSubmit() {
        return formSubmit;
    }

    public String getRequestId() {
        return request_id;
    }

    public String getLorsalixOid() {
        return lorsalix_oid;
    }

    public String getTotal() {
        return total;
    }

    public boolean isMerchantUserVerified() {
        return merchant_user_verified;
    }

    public Msg getMsg() {
        return msg;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public String getOtpVerified() {
        return otp_verified;
    }

    public String getTransactionId() {
        return transaction_id;
    }

    public String getPaymentMethod() {
        return payment_method;
    }

    public String getPaymentLink() {
        return payment_link;
    }

    public String getTimer() {
        return timer;
    }

    public boolean isCancelButton() {
        return cancelButton;
    }

    /**
     * When uapp is null a new empty ArrayList is returned on every call, so items added to it are
     * lost; otherwise the stored list itself is returned, and changes to it show up in later
     * calls.
     */
    public List<String> getUapp() {
        if(uapp == null) return new ArrayList<>();
        return uapp;
    }

    public String getUlink() {
        return u_link;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getPlatformBillID() {
        return platformBillID;
    }

    @Override
    public String toString() {
        // Lists every field; most string values are wrapped in single quotes, so a null string
        // prints as 'null', while msg and uapp use their own toString.
        return "VerifyOrderData{" +
                "customer_feedback=" + customer_feedback +
                ", logo='" + logo + '\'' +
                ", whatsapp_opt_in=" + whatsapp_opt_in +
                ", enable_whatsapp_opt_in=" + enable_whatsapp_opt_in +
                ", mid='" + mid + '\'' +
                ", moid='" + moid + '\'' +
                ", phone='" + phone + '\'' +
                ", order_type='" + order_type + '\'' +
                ", thank_you_timer='" + thank_you_timer + '\'' +
                ", show_submit_button=" + show_submit_button +
                ", formSubmit=" + formSubmit +
                ", request_id='" + request_id + '\'' +
                ", lorsalix_oid='" + lorsalix_oid + '\'' +
                ", total='" + total + '\'' +
                ", merchant_user_verified=" + merchant_user_verified +
                ", msg=" + msg +
                ", auth_token='" + auth_token + '\'' +
                ", otp_verified='" + otp_verified + '\'' +
                ", transaction_id=" + transaction_id +
                ", payment_method='" + payment_method + '\'' +
                ", payment_link='" + payment_link + '\'' +
                ", timer='" + timer + '\'' +
                ", cancelButton=" + cancelButton +
                ", uapp=" + uapp +
                ", u_link='" + u_link + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", platformBillID='" + platformBillID + '\'' +
                '}';
    }
}
