/*
 * Forwards eight values to this package's BaseRequest and keeps appCount, taken as text, in its
 * own field.
 */
package com.lorsalix.sdk.api.requests.analytics;

public class UpiLoadRequest extends BaseRequest {

    private String appCount;

    /**
     * appCount sits third in the parameter list but is left out of the super call.
     */
    public UpiLoadRequest(String eventType, String name, String appCount,
                          String orderType, String merchantId, String lorsalixOid,
                          String requestId, String version, String platform) {
        super(eventType, name, orderType, merchantId, lorsalixOid, requestId, version, platform);
        this.appCount = appCount;
    }
}
