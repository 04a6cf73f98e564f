/*
 * Adds the entered OTP and phone number to the shared checkout fields; the constructor takes otp
 * first, so the two String arguments can be swapped unnoticed.
 */
package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

public class VerifyOtpRequest extends BaseRequest {

    private String otp;
    private String phone;

    public VerifyOtpRequest(CheckoutData checkoutData, String otp, String phone) {
        super(checkoutData);
        this.otp = otp;
        this.phone = phone;
    }

}
