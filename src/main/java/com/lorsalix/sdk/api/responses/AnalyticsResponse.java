/*
 * Exposes an analytics reply's protected status and message fields through getters named
 * getStatusCode and getStatusMessage.
 */
package com.lorsalix.sdk.api.responses;

public class AnalyticsResponse {

    protected int status;
    protected String message;

    public int getStatusCode() {
        return status;
    }

    public String getStatusMessage() {
        return message;
    }
}
