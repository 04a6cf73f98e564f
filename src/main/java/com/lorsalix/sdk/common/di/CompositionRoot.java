/*
 * Builds and caches the Retrofit clients behind the SDK's three API service interfaces, reached
 * through one lazily created shared instance. Each public getter asks a private builder for a
 * Retrofit and creates its service interface from it. The main and analytics builders remember
 * which environment flag built their cached client, pick the production or development base URL,
 * and rebuild when the flag changes. The chat config client is built once with an on-disk HTTP
 * cache and is never rebuilt.
 */
package com.lorsalix.sdk.common.di;

import android.content.Context;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;
import com.lorsalix.sdk.api.ChatConfigApiService;
import com.lorsalix.sdk.api.interceptors.CacheInterceptor;
import com.lorsalix.sdk.api.interceptors.UserAgentInterceptor;
import com.lorsalix.sdk.common.Constants;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CompositionRoot {
    private static CompositionRoot compositionRoot;
    /**
     * Environment flag that the cached main Retrofit was built for, compared on each request to
     * decide whether to rebuild.
     */
    private boolean isProduction;
    private boolean isAnalyticsProduction;

    private Retrofit mRetrofit;
    private Retrofit mAnalyticsRetrofit;
    private Retrofit mKwikChatRetrofit;

    private CompositionRoot() {
    }

    /**
     * Created on the first call; each later call returns that same instance.
     */
    public static CompositionRoot getInstance() {
        if (compositionRoot == null) {
            compositionRoot = new CompositionRoot();
        }
        return compositionRoot;
    }

    private Retrofit getRetrofit(boolean isProduction) {
        // Rebuild when nothing is cached or the flag differs: a cached production client followed
        // by a call with false yields a new client on the development URL, and storing the flag
        // lets later calls with false reuse it.
        if (this.mRetrofit == null || this.isProduction != isProduction) {
            this.isProduction = isProduction;
            this.mRetrofit = new Retrofit.Builder()
                    .baseUrl(isProduction ? Constants.BASE_URL : Constants.DEV_BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return this.mRetrofit;
    }

    private Retrofit getAnalyticsRetrofit(Context context, boolean isProduction) {
        if (this.mAnalyticsRetrofit == null || this.isAnalyticsProduction != isProduction) {
            this.isAnalyticsProduction = isProduction;
            // Only the analytics client sends requests through UserAgentInterceptor, built from
            // the context given on the first build or on a flag change; other calls ignore their
            // context.
            OkHttpClient defaultHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor(context)).build();
            this.mAnalyticsRetrofit = new Retrofit.Builder()
                    .baseUrl(isProduction ? Constants.BASE_URL_ANALYTICS : Constants.DEV_BASE_URL_ANALYTICS)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(defaultHttpClient)
                    .build();
        }
        return this.mAnalyticsRetrofit;
    }

    private Retrofit getKwikChatRetrofit(Context context) {
        // The first call's context supplies the cache directory, and no later call replaces it.
        if (mKwikChatRetrofit == null) {
            // HTTP cache in the app's cache directory for chat config responses
            Cache myCache = new Cache(context.getCacheDir(), Constants.CHAT_CONFIG_CACHE_SIZE);
            OkHttpClient defaultHttpClient = new OkHttpClient.Builder()
                    .cache(myCache)
                    .addInterceptor(new CacheInterceptor())
                    .build();
            mKwikChatRetrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL_CHAT_CONFIG)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(defaultHttpClient)
                    .build();
        }
        return mKwikChatRetrofit;
    }

    public ApiService getApiService(boolean isProduction) {
        Retrofit retrofit = getRetrofit(isProduction);
        return retrofit.create(ApiService.class);
    }

    public AnalyticsApiService getAnalyticsApiService(Context context, boolean isProduction) {
        Retrofit retrofit = getAnalyticsRetrofit(context, isProduction);
        return retrofit.create(AnalyticsApiService.class);
    }

    public ChatConfigApiService getChatConfigApiService(Context context) {
        Retrofit retrofit = getKwikChatRetrofit(context);
        return retrofit.create(ChatConfigApiService.class);
    }
}
