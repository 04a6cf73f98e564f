/*
 * Carries only the shared checkout fields from BaseRequest and adds nothing of its own.
 */
package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

public class VerifyOrderRequest extends BaseRequest {

    public VerifyOrderRequest(CheckoutData checkoutData) {
        super(checkoutData);
    }
}
