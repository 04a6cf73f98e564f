/*
 * Declares the binding for the main activity layout, exposing its toolbar, two included child
 * bindings and the bound view model. The constructor registers each child with
 * setContainedBinding, so the children's rebind requests are routed through this binding. The
 * static inflate and bind overloads resolve through ViewDataBinding with the main activity layout
 * resource. Those without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lorsalix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.sdk.LorsaLixViewModel;
import com.lorsalix.sdk.R;

/**
 * Binding for R.layout.main_lorsalix_activity. Its variable is named vm, and the layout includes the
 * OTP and UPI apps layouts as child bindings.
 */
public abstract class MainLorsalixActivityBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar myToolbar;

  /**
   * Set once in the constructor and then registered as contained, so it shares this binding's
   * rebind scheduling.
   */
  @NonNull
  public final OtpDialogBinding otpPayment;

  @NonNull
  public final LayoutUpiAppsListBinding upiAppsPayment;

  /**
   * Null until setVm runs; the subclass supplies that setter.
   */
  @Bindable
  protected LorsaLixViewModel mVm;

  protected MainLorsalixActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar myToolbar, OtpDialogBinding otpPayment, LayoutUpiAppsListBinding upiAppsPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myToolbar = myToolbar;
    this.otpPayment = otpPayment;
    // Registration follows each assignment. It makes this binding the child's container, so the
    // child asks this binding to rebind instead of scheduling its own pass.
    setContainedBinding(this.otpPayment);
    this.upiAppsPayment = upiAppsPayment;
    setContainedBinding(this.upiAppsPayment);
  }

  /**
   * Named for the vm variable, unlike the viewModel variable of LayoutUpiAppsListBinding.
   */
  public abstract void setVm(@Nullable LorsaLixViewModel vm);

  @Nullable
  public LorsaLixViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MainLorsalixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainLorsalixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainLorsalixActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_lorsalix_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainLorsalixActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainLorsalixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false leave the inflated root unattached.
    return (MainLorsalixActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_lorsalix_activity, null, false, component);
  }

  public static MainLorsalixActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLorsalixActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a main_lorsalix_activity layout, or the cast fails.
    return (MainLorsalixActivityBinding)bind(component, view, R.layout.main_lorsalix_activity);
  }
}
