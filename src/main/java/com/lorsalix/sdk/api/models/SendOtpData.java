/*
 * Read-only holder of the phone, total and order type for an OTP send; toString prints all three
 * fields, including the phone.
 */
package com.lorsalix.sdk.api.models;

public class SendOtpData
{
    private String phone;
    private String total;
    private String order_type;

    public String getPhone() {
        return phone;
    }

    public String getTotal() {
        return total;
    }

    public String getOrderType() {
        return order_type;
    }

    @Override
    public String toString() {
        return "SendOtpData{" +
                "phone='" + phone + '\'' +
                ", total='" + total + '\'' +
                ", order_type='" + order_type + '\'' +
                '}';
    }
}
