/*
 * Extends the shared checkout request fields with an auth token and a phone number, both stored
 * exactly as given without checks.
 */
package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

public class OrderStatusRequest extends BaseRequest {

    private String auth_token;
    private String phone;

    public OrderStatusRequest(CheckoutData checkoutData, String authToken, String phone) {
        super(checkoutData);
        this.auth_token = authToken;
        this.phone = phone;
    }
}
