/*
 * Carries the fields every analytics event sends: event type, name, order type, merchant id,
 * lorsalix order id, request id, version and platform. Subclasses pass fixed values into its
 * constructor.
 */
package com.lorsalix.sdk.api.requests.analytics;

/**
 * The JSON body shared by all events sent to the events endpoint.
 */
public class BaseRequest {

    /**
     * The snake_case field names, not the constructor's parameter names, are what a field-based
     * JSON serializer writes as keys.
     */
    private String event_type;
    private String name;
    private String order_type;
    private String mid;
    private String lorsalix_oid;
    private String request_id;
    private String version;
    private String platform;

    public BaseRequest(String eventType, String name, String orderType,
                       String merchantId, String lorsalixOid, String requestId,
                       String version, String platform) {
        this.event_type = eventType;
        this.name = name;
        this.order_type = orderType;
        // The merchantId parameter is stored as mid.
        this.mid = merchantId;
        this.lorsalix_oid = lorsalixOid;
        this.request_id = requestId;
        this.version = version;
        this.platform = platform;
    }
}
