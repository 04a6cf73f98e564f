/*
 * Carries an OTP-verification result as an int session value and a Msg; no code here assigns them,
 * so unset fields read 0 and null.
 */
package com.lorsalix.sdk.api.models;

public class VerifyOtpData {

    private int isSession;
    private Msg msg;

    public int getIsSession() {
        return isSession;
    }

    public Msg getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "VerifyOtpData{" +
                "isSession=" + isSession +
                ", msg=" + msg +
                '}';
    }
}
