package com.lorsalix.sdk;

import org.json.JSONObject;

/**
 * Implemented by the host app and passed to Checkout.open; receives the outcome of one checkout.
 */
public interface LorsaLixPaymentListner {

    void onPaymentSuccess(JSONObject response);

    void onPaymentError(String errorMessage);
}
