/*
 * Builds one User-Agent string when constructed and stamps it on every request passing through the
 * OkHttp chain. The host app's version comes from PackageManager, and the SDK's own version comes
 * from BuildConfig.
 */
package com.lorsalix.sdk.api.interceptors;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorsalix.sdk.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the SDK version and the host app's package and version in every request's User-Agent.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(Context context) {
        // Stays empty if the package lookup fails, so the header is still built.
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, a host package com.example.shop yields "LorsalixSDK/<sdk version>
        // (com.example.shop; <app version>)".
        userAgent = "LorsalixSDK/" + BuildConfig.VERSION_NAME + " (" + context.getPackageName() + "; " + appVersion + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
