/*
 * Base activity that lazily builds one ActivityCompositionRoot per activity instance from the
 * shared CompositionRoot singleton, and offers two fragment-transaction helpers. The layout id
 * goes straight to AppCompatActivity, so subclasses get their content view without calling
 * setContentView.
 */
package com.lorsalix.sdk.common;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorsalix.sdk.common.di.ActivityCompositionRoot;
import com.lorsalix.sdk.common.di.CompositionRoot;

public class BaseActivity extends AppCompatActivity {

    private ActivityCompositionRoot mActivityCompositionRoot;

    @Nullable
    private Bundle savedInstanceState;

    public BaseActivity(int id) {

        super(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * Built on the first call and cached, so every later call on this activity returns the same
     * root; a recreated activity gets a new one.
     */
    public ActivityCompositionRoot getActivityCompositionRoot() {
        if (mActivityCompositionRoot == null) {
            mActivityCompositionRoot = new ActivityCompositionRoot(CompositionRoot.getInstance(), this);
        }
        return mActivityCompositionRoot;
    }

    /**
     * Creates the fragment from its class with the bundle as its arguments, and keeps it off the
     * back stack, so Back does not remove it; commit() runs asynchronously and throws if called
     * after the activity has saved its state.
     */
    protected void addFragment(
        @IdRes int containerViewId, @NonNull Class<? extends Fragment> fragment, @NonNull String fragmentTag, @NonNull Bundle bundle) {
        getSupportFragmentManager()
            .beginTransaction()
            .setReorderingAllowed(true)
            .add(containerViewId, fragment, bundle, fragmentTag)
            .disallowAddToBackStack()
            .commit();
    }

    /**
     * Replaces whatever fragment is in the container and records the transaction on the back stack
     * under backStackStateName (null allowed), so Back restores the previous fragment.
     */
    protected void replaceFragment(
        @IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag, @Nullable String backStackStateName) {
        getSupportFragmentManager()
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(containerViewId, fragment, fragmentTag)
            .addToBackStack(backStackStateName)
            .commit();
    }
}
