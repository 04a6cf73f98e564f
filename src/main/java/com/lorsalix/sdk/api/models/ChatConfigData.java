/*
 * Wraps the chat Config, which is public and also returned by getConfig.
 */
package com.lorsalix.sdk.api.models;

public class ChatConfigData {
    public Config config;

    // Getter for config
    public Config getConfig() {
        return config;
    }
}
