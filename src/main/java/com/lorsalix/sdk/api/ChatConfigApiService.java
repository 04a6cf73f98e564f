/*
 * Retrofit call that fetches chat client settings with a GET, placing the mid value in the id path
 * segment.
 */
package com.lorsalix.sdk.api;

import com.lorsalix.sdk.api.responses.ChatConfigResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ChatConfigApiService {
    @GET("inapp-chat/client-config/{id}")
    @Headers({"Content-Type: application/json"})
    public Single<ChatConfigResponse> fetchClientConfig(@Path("id") String mid);
}
