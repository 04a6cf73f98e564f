/*
 * Adds the phone number to the shared checkout request fields, stored exactly as given.
 */
package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

public class SendOtpRequest extends BaseRequest {

    private String phone;

    public SendOtpRequest(CheckoutData checkoutData, String phone) {
        super(checkoutData);
        this.phone = phone;
    }

}
