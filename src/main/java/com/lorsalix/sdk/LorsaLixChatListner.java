package com.lorsalix.sdk;

/**
 * Implemented by the host app and passed to Checkout.openChat; told why a chat could not be shown.
 */
public interface LorsaLixChatListner {

    void onError(String errorMessage);
}
