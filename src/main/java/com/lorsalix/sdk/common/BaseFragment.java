/*
 * Base fragment that lazily builds and caches an ActivityCompositionRoot from the shared
 * CompositionRoot and its host activity.
 */
package com.lorsalix.sdk.common;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.lorsalix.sdk.common.di.ActivityCompositionRoot;
import com.lorsalix.sdk.common.di.CompositionRoot;

public class BaseFragment extends Fragment {

    private ActivityCompositionRoot mActivityCompositionRoot;

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * getActivity() returns null when the fragment is not attached, so call this only while
     * attached; the first result is cached for the fragment's lifetime.
     */
    public ActivityCompositionRoot getActivityCompositionRoot() {
        if (mActivityCompositionRoot == null) {
            mActivityCompositionRoot = new ActivityCompositionRoot(CompositionRoot.getInstance(), getActivity());
        }
        return mActivityCompositionRoot;
    }
}
