/*
 * Read-only holder for a payment capture result: payment and order status, total, ids, checkout
 * URL and order name. It has no setters, so its private fields can be filled only by reflective
 * access such as a JSON deserializer; order_id stays 0 if never set.
 */
package com.lorsalix.sdk.api.models;

public class CaptureOrderData {

    private String payment_status;
    private String order_status;
    private String total;
    private int order_id;
    private String transaction_id;
    private String request_id;
    private String checkout_url;
    private String order_name;

    public String getPaymentStatus() {
        return payment_status;
    }

    public String getOrderStatus() {
        return order_status;
    }

    public String getTotal() {
        return total;
    }

    public int getOrderId() {
        return order_id;
    }

    public String getTransactionId() {
        return transaction_id;
    }

    public String getRequestId() {
        return request_id;
    }

    public String getCheckoutUrl() {
        return checkout_url;
    }

    public String getOrderName() {
        return order_name;
    }

}
