/*
 * Adds no fields; its constructor forwards all eight arguments in their given order to the
 * BaseRequest in this analytics package.
 */
package com.lorsalix.sdk.api.requests.analytics;

public class UpiAppClickRequest extends BaseRequest {

    public UpiAppClickRequest(String eventType, String name, String orderType,
                              String merchantId, String lorsalixOid, String requestId,
                              String version, String platform) {
        super(eventType, name, orderType, merchantId, lorsalixOid, requestId, version, platform);
    }
}
