/*
 * Declares the binding for the UPI apps list layout, exposing eight views and the bound
 * LorsaLixViewModel. The static inflate and bind overloads mirror each other: those without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and all resolve through
 * ViewDataBinding with the same layout resource. LayoutUpiAppsListBindingImpl implements
 * setViewModel and drives amount, gridView and progressBar from the view model. The other five
 * views get no bound value in that subclass.
 */
package com.lorsalix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.sdk.LorsaLixViewModel;
import com.lorsalix.sdk.R;

public abstract class LayoutUpiAppsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView barCodeView;

  @NonNull
  public final TextView donTWorry;

  @NonNull
  public final RecyclerView gridView;

  /**
   * A LinearLayout, not a ProgressBar widget. The subclass toggles its visibility between VISIBLE
   * and GONE.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final LinearLayout qrNote;

  @NonNull
  public final TextView selectAnyApp;

  @NonNull
  public final LinearLayout warning;

  /**
   * Null until setViewModel runs. Until then the bound views take their defaults: a null amount
   * text, a hidden list and a hidden progress container.
   */
  @Bindable
  protected LorsaLixViewModel mViewModel;

  protected LayoutUpiAppsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, ImageView barCodeView, TextView donTWorry, RecyclerView gridView,
      LinearLayout progressBar, LinearLayout qrNote, TextView selectAnyApp, LinearLayout warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.barCodeView = barCodeView;
    this.donTWorry = donTWorry;
    this.gridView = gridView;
    this.progressBar = progressBar;
    this.qrNote = qrNote;
    this.selectAnyApp = selectAnyApp;
    this.warning = warning;
  }

  public abstract void setViewModel(@Nullable LorsaLixViewModel viewModel);

  @Nullable
  public LorsaLixViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutUpiAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpiAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout resource resolving to a LayoutUpiAppsListBinding subtype.
    return (LayoutUpiAppsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_upi_apps_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpiAppsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpiAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back unattached.
    return (LayoutUpiAppsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_upi_apps_list, null, false, component);
  }

  public static LayoutUpiAppsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpiAppsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUpiAppsListBinding)bind(component, view, R.layout.layout_upi_apps_list);
  }
}
