/*
 * Reply to a payment capture, holding its status code, status message and the captured order's
 * data, which stays null unless set.
 */
package com.lorsalix.sdk.api.responses;

import com.lorsalix.sdk.api.models.CaptureOrderData;

public class CaptureOrderResponse {

    private int statusCode;
    private String statusMessage;
    public CaptureOrderData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public CaptureOrderData getData() {
        return data;
    }
}
