/*
 * Wraps an OTP-verification reply as a status code, a message and a VerifyOtpData payload. No code
 * here assigns them, so they read 0 and null until set from outside.
 */
package com.lorsalix.sdk.api.responses;

import com.lorsalix.sdk.api.models.VerifyOtpData;

public class VerifyOtpResponse {

    private int statusCode;
    private String statusMessage;
    /**
     * data is public, so callers can read or replace it directly as well as through getData.
     */
    public VerifyOtpData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public VerifyOtpData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VerifyOtpResponse{" +
                "statusCode=" + statusCode +
                ", statusMessage='" + statusMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
