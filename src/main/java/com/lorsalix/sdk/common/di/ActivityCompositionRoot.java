/*
 * Wraps the shared CompositionRoot for one activity. Calls that build services needing a Context
 * pass this activity along, while getApiService needs only the environment flag.
 */
package com.lorsalix.sdk.common.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;
import com.lorsalix.sdk.api.ChatConfigApiService;

/**
 * Per-activity view of the CompositionRoot singleton: hands on each request with the activity as
 * the context.
 */
public class ActivityCompositionRoot {

    private final CompositionRoot compositionRoot;
    private final AppCompatActivity activity;

    public ActivityCompositionRoot(CompositionRoot compositionRoot, Activity activity) {
        this.compositionRoot = compositionRoot;
        // Throws ClassCastException unless the activity is an AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public ApiService getApiService(boolean isProduction) {
        // Only the environment flag is passed on; this service takes no activity.
        return compositionRoot.getApiService(isProduction);
    }

    public AnalyticsApiService getAnalyticsApiService(boolean isProduction) {
        // The activity goes along with the flag, so the analytics service is built against this
        // screen's context.
        return compositionRoot.getAnalyticsApiService(activity, isProduction);
    }

    public ChatConfigApiService getChatConfigApiService() {
        // Takes no environment flag; only the activity is passed on.
        return compositionRoot.getChatConfigApiService(activity);
    }
}
