/*
 * Rewrites every request passing through OkHttp so the HTTP cache may answer it with a stored
 * reply.
 */
package com.lorsalix.sdk.api.interceptors;

import com.lorsalix.sdk.common.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets a cached reply answer the request until it is CHAT_CONFIG_CACHE_TTL minutes old.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // max-stale lets a cached reply be used until it is CHAT_CONFIG_CACHE_TTL minutes past its
        // freshness lifetime.
        CacheControl cacheControl = new CacheControl.Builder()
                .maxStale(Constants.CHAT_CONFIG_CACHE_TTL, TimeUnit.MINUTES)
                .build();
        // Only the request's Cache-Control changes; everything else on it passes through as is.
        return chain.proceed(chain.request().newBuilder().cacheControl(cacheControl).build());
    }
}
