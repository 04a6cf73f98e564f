/*
 * Declares the Retrofit calls for order verification, sending, resending and verifying OTPs,
 * payment capture status and tracking. Each returns a Single that emits one parsed response or an
 * error. Paths are relative and resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package com.lorsalix.sdk.api;

import com.lorsalix.sdk.api.requests.OrderStatusRequest;
import com.lorsalix.sdk.api.requests.SendOtpRequest;
import com.lorsalix.sdk.api.requests.VerifyOrderRequest;
import com.lorsalix.sdk.api.requests.VerifyOtpRequest;
import com.lorsalix.sdk.api.responses.CaptureOrderResponse;
import com.lorsalix.sdk.api.responses.SendOtpResponse;
import com.lorsalix.sdk.api.responses.VerifyOrderResponse;
import com.lorsalix.sdk.api.responses.VerifyOtpResponse;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("v1/order/verify/")
    @Headers({"Content-Type: application/json"})
    Single<VerifyOrderResponse> verifyOrderRequest(@Body VerifyOrderRequest verifyOrderRequest);

    @POST("v1/user/send-otp/")
    @Headers({"Content-Type: application/json"})
    Single<SendOtpResponse> sendOtpRequest(@Body SendOtpRequest sendOtpRequest);

    /**
     * Takes the same request and response types as send-otp and differs only in path.
     */
    @POST("v1/user/resend-otp/")
    @Headers({"Content-Type: application/json"})
    Single<SendOtpResponse> resendOtpRequest(@Body SendOtpRequest sendOtpRequest);

    @POST("v1/user/verify-otp/")
    @Headers({"Content-Type: application/json"})
    Single<VerifyOtpResponse> verifyOtpRequest(@Body VerifyOtpRequest verifyOtpRequest);

    @POST("v1/payment/capture/")
    @Headers({"Content-Type: application/json"})
    Single<CaptureOrderResponse> checkOrderStatus(@Body OrderStatusRequest orderStatusRequest);

    /**
     * Sends request_id and moid as query parameters and returns the body as an untyped Gson
     * JsonObject instead of a response model.
     */
    @GET("v2/rto/track")
    @Headers({"Content-Type: application/json"})
    public Single<JsonObject> updateNonGkOrder(@Query("request_id") String requestId, @Query("moid") String moid);

}
