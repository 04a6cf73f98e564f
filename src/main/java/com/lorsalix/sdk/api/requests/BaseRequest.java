/*
 * Copies the request id, order id, total, merchant ids and order type from a CheckoutData into the
 * fields every checkout request subclass shares, and fixes os_type to android.
 */
package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

public class BaseRequest {

    /* Checkout */
    private String request_id;
    private String lorsalix_oid;
    private String total;
    private String moid;
    private String mid;
    private String order_type;

    /* OS type */
    private String os_type;

    /**
     * Throws NullPointerException if checkoutData is null.
     */
    public BaseRequest(CheckoutData checkoutData) {
        this.request_id = checkoutData.getRequestId();
        this.lorsalix_oid = checkoutData.getLorsalixOid();
        this.total = checkoutData.getTotal();
        this.moid = checkoutData.getMoid();
        this.mid = checkoutData.getMid();
        this.order_type = checkoutData.getOrderType();
        this.os_type = "android";
    }
}
