/*
 * Analytics event with no fields of its own; all eight arguments go unchanged, in order, to this
 * package's BaseRequest, not the checkout one.
 */
package com.lorsalix.sdk.api.requests.analytics;

public class CodLoadRequest extends BaseRequest {

    public CodLoadRequest(String eventType, String name, String orderType,
                          String merchantId, String lorsalixOid, String requestId,
                          String version, String platform) {
        super(eventType, name, orderType, merchantId, lorsalixOid, requestId, version, platform);
    }
}
