/*
 * Gives typed, non-null access to the views of the OTP dialog layout, including four digit fields,
 * an error label, a progress bar and resend and submit controls. It also holds the bindable view
 * model. Every inflate and bind overload ends in ViewDataBinding with R.layout.otp_dialog. The
 * overloads that take no component use DataBindingUtil's default component.
 */
package com.lorsalix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.sdk.LorsaLixViewModel;
import com.lorsalix.sdk.R;

public abstract class OtpDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout dialogLeyout;

  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final EditText editTextfour;

  @NonNull
  public final EditText editTextone;

  @NonNull
  public final EditText editTextthree;

  @NonNull
  public final EditText editTexttwo;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView otpLabel;

  @NonNull
  public final TextView resendLabel;

  @NonNull
  public final Button resendOtpBtn;

  @NonNull
  public final TextView resendTimer;

  @NonNull
  public final Button submitOtp;

  /**
   * Stored by a subclass's setViewModel and returned by getViewModel.
   * MainLorsalixActivityBindingImpl passes in the same model it holds itself.
   */
  @Bindable
  protected LorsaLixViewModel mViewModel;

  protected OtpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, LinearLayout dialogLeyout, ProgressBar dialogProgressBar,
      EditText editTextfour, EditText editTextone, EditText editTextthree, EditText editTexttwo,
      TextView errorTextView, LinearLayout layoutOtp, TextView orderId, TextView otpLabel,
      TextView resendLabel, Button resendOtpBtn, TextView resendTimer, Button submitOtp) {
    // _localFieldCount sets how many observable slots the subclass can register listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.dialogLeyout = dialogLeyout;
    this.dialogProgressBar = dialogProgressBar;
    this.editTextfour = editTextfour;
    this.editTextone = editTextone;
    this.editTextthree = editTextthree;
    this.editTexttwo = editTexttwo;
    this.errorTextView = errorTextView;
    this.layoutOtp = layoutOtp;
    this.orderId = orderId;
    this.otpLabel = otpLabel;
    this.resendLabel = resendLabel;
    this.resendOtpBtn = resendOtpBtn;
    this.resendTimer = resendTimer;
    this.submitOtp = submitOtp;
  }

  /**
   * MainLorsalixActivityBindingImpl calls this with its own vm whenever its vm or null dirty bits
   * are set.
   */
  public abstract void setViewModel(@Nullable LorsaLixViewModel viewModel);

  @Nullable
  public LorsaLixViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that do not supply a component get the app-wide
    // setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: root supplies layout params, and attachToRoot
    // decides whether the inflated view is added to root.
    return ViewDataBinding.<OtpDialogBinding>inflateInternal(inflater, R.layout.otp_dialog, root,
        attachToRoot, component);
  }

  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree.
    return ViewDataBinding.<OtpDialogBinding>inflateInternal(inflater, R.layout.otp_dialog, null, false, component);
  }

  public static OtpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an inflated otp_dialog layout; the result
    // is cast to this binding type.
    return (OtpDialogBinding)bind(component, view, R.layout.otp_dialog);
  }
}
