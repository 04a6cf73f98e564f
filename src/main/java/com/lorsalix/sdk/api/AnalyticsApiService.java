/*
 * Declares Retrofit calls that post analytics events as JSON to one shared events path. Each call
 * returns a Single that emits the parsed AnalyticsResponse or an error.
 */
package com.lorsalix.sdk.api;

import com.lorsalix.sdk.api.requests.analytics.CodLoadRequest;
import com.lorsalix.sdk.api.requests.analytics.NonGkOrderRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiAppClickRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiLoadRequest;
import com.lorsalix.sdk.api.responses.AnalyticsResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AnalyticsApiService {
    @POST("api/v1/events")
    @Headers({"Content-Type: application/json"})
    Single<AnalyticsResponse> triggerOnLoadAnalytics(@Body UpiLoadRequest loadRequest);

    @POST("api/v1/events")
    @Headers({"Content-Type: application/json"})
    Single<AnalyticsResponse> triggerOnClickAnalytics(@Body UpiAppClickRequest clickRequest);

    @POST("api/v1/events")
    @Headers({"Content-Type: application/json"})
    Single<AnalyticsResponse> triggerOnShowOtpDialogAnalytics(@Body CodLoadRequest  codLoadRequest);

    /**
     * Overloads the click call above; Java picks the overload by argument type, and both bodies
     * post to the same path.
     */
    @POST("api/v1/events")
    @Headers({"Content-Type: application/json"})
    Single<AnalyticsResponse> triggerOnClickAnalytics(@Body NonGkOrderRequest clickRequest);
}
