/*
 * Declares the binding for a layout with one ProgressBar, exposing that bar and the
 * LorsaLixViewModel bound to it. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * ActivityLorsaLixTransBindingImpl supplies setViewModel, which writes mViewModel, the field
 * getViewModel returns.
 */
package com.lorsalix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.sdk.LorsaLixViewModel;
import com.lorsalix.sdk.R;

public abstract class ActivityLorsaLixTransBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar upiProgressBar;

  /**
   * Null until setViewModel runs. Only the subclass's setViewModel writes it, and that call also
   * schedules a rebind.
   */
  @Bindable
  protected LorsaLixViewModel mViewModel;

  protected ActivityLorsaLixTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar upiProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upiProgressBar = upiProgressBar;
  }

  public abstract void setViewModel(@Nullable LorsaLixViewModel viewModel);

  @Nullable
  public LorsaLixViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLorsaLixTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLorsaLixTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the component resolves this layout resource to an
    // ActivityLorsaLixTransBinding subtype; otherwise it throws ClassCastException.
    return (ActivityLorsaLixTransBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_go_kwik_trans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLorsaLixTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLorsaLixTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is left detached for the caller
    // to add.
    return (ActivityLorsaLixTransBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_go_kwik_trans, null, false, component);
  }

  public static ActivityLorsaLixTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLorsaLixTransBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLorsaLixTransBinding)bind(component, view, R.layout.activity_go_kwik_trans);
  }
}
