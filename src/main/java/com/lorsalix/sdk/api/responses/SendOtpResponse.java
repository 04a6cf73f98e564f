/*
 * Wraps a send-OTP reply as a status code, a message and a SendOtpData payload. No code here
 * assigns them, so they read 0 and null until set from outside.
 */
package com.lorsalix.sdk.api.responses;

import com.lorsalix.sdk.api.models.SendOtpData;

public class SendOtpResponse {

    private int statusCode;
    private String statusMessage;
    /**
     * data is public, so callers can read or replace it directly as well as through getData.
     */
    public SendOtpData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SendOtpData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SendOtpResponse{" +
                "statusCode=" + statusCode +
                ", statusMessage='" + statusMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
