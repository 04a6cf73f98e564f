package com.lorsalix.sdk.common.rxandroid.schedulers;

import io.reactivex.Scheduler;

/**
 * The scheduler that network results are observed on, so that callbacks may touch views.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    /**
     * Runs work on Android's main looper.
     */
    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
