package com.lorsalix.sdk.api.requests.analytics;

/**
 * A non-gk order has no lorsalix order id, so its body leaves lorsalix_oid out.
 */
public class NonGkOrderRequest extends BaseRequest {

    public NonGkOrderRequest(String eventType, String name, String orderType,
                             String merchantId, String requestId,
                             String version, String platform) {
        super(eventType, name, orderType, merchantId, null, requestId, version, platform);
    }
}
