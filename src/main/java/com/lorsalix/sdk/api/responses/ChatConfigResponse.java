/*
 * Reply to a chat config request, holding its status code, status message and the config data,
 * which stays null unless set.
 */
package com.lorsalix.sdk.api.responses;

import com.lorsalix.sdk.api.models.ChatConfigData;

public class ChatConfigResponse {

    private int statusCode;
    private String statusMessage;
    public ChatConfigData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public ChatConfigData getData() {
        return data;
    }
}
