/*
 * Runs a checkout screen. It verifies the order taken from the Checkout singleton, sends it to a
 * cash-on-delivery OTP step or a UPI payment step, and reports the result to the payment listener.
 * Network calls run on io threads and deliver on the main thread. Their results update the
 * observable DataModel fields used by data binding and post navigation targets as strings. Layout
 * events come in through EventHandler, which forwards to the private methods. init must run first
 * because every request reads checkoutData and the services. The countdown, the status-retry timer
 * and the latest status call are torn down in onCleared.
 */
package com.lorsalix.sdk;

import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;
import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.api.requests.OrderStatusRequest;
import com.lorsalix.sdk.api.requests.SendOtpRequest;
import com.lorsalix.sdk.api.requests.VerifyOrderRequest;
import com.lorsalix.sdk.api.responses.CaptureOrderResponse;
import com.lorsalix.sdk.api.responses.SendOtpResponse;
import com.lorsalix.sdk.api.responses.VerifyOrderResponse;
import com.lorsalix.sdk.common.rxandroid.SingleLiveEvent;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LorsaLixViewModel extends ViewModel {

    private static final String TAG = LorsaLixViewModel.class.getSimpleName();

    /**
     * Bound state for the layout; every network call sets isProgressBarVisible true when it starts
     * and false when it ends.
     */
    public final DataModel dataModel = new DataModel();
    public final EventHandler eventHandler = new EventHandler(this);
    /**
     * Each value posted here is one of the four NAVIGATE_ constants below.
     */
    public final SingleLiveEvent<String> navigation = new SingleLiveEvent<>();

    public static final String NAVIGATE_TO_COD_PAYMENT_DIALOG = "NAVIGATE_TO_COD_PAYMENT_DIALOG";
    public static final String NAVIGATE_TO_UPI_PAYMENT_DIALOG = "NAVIGATE_TO_UPI_PAYMENT_DIALOG";
    public static final String NAVIGATE_TO_UPI_APP = "NAVIGATE_TO_UPI_APP";
    public static final String NAVIGATE_TO_PREV_ACTIVITY = "NAVIGATE_TO_PREV_ACTIVITY";

    /**
     * Copied from the Checkout singleton in init; every request is built from it.
     */
    public CheckoutData checkoutData;
    /**
     * Set only by a successful verifyOrder; checkOrderStatus reads its auth token, so status
     * polling must not start before verification succeeds.
     */
    public VerifyOrderData verifyOrderData;

    private ApiService apiService;
    private AnalyticsApiService analyticsApiService;

    /**
     * Seconds left on the OTP resend countdown; startTimer decrements it once per tick and leaves
     * it at -1 when the countdown ends.
     */
    int resendTimerSecond = 30;
    private Disposable mResendTimer;
    /**
     * One timer thread runs every status retry, and the pending status call is held, so both end
     * when the view model is cleared.
     */
    private final Timer mStatusTimer = new Timer();
    private Disposable mStatusCall;

    /**
     * Must be called before any request method, since they all dereference checkoutData and the
     * two services.
     */
    public void init(ApiService apiService, AnalyticsApiService analyticsApiService) {
        this.checkoutData = Checkout.getInstance().checkoutData;
        this.apiService = apiService;
        this.analyticsApiService = analyticsApiService;
    }

    /**
     * Verification decides the whole route: failure or a verified COD order returns to the
     * previous screen, an unverified COD order opens the OTP dialog and starts the resend
     * countdown, and any other order type goes to UPI.
     */
    public void verifyOrder() {
        dataModel.isProgressBarVisible.set(true);
        VerifyOrderRequest verifyOrderRequest = new VerifyOrderRequest(checkoutData);
        apiService.verifyOrderRequest(verifyOrderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((verifyOrderResponse, throwable) -> {
                    // On failure the singleton's checkoutData is cleared along with reporting the
                    // error, so the previous screen does not keep the rejected order.
                    if (throwable != null) {
                        Log.d(TAG, "Error: " + throwable.getMessage());
                        dataModel.isProgressBarVisible.set(false);
                        Checkout.getInstance().mLorsalixPaymentListner.onPaymentError("Order is not valid.Please try again");
                        Checkout.getInstance().checkoutData = null;
                        navigation.postValue(NAVIGATE_TO_PREV_ACTIVITY);
                    } else {
                        try {
                            Log.d(TAG, "Verify success: " + verifyOrderResponse.toString());
                            dataModel.isProgressBarVisible.set(false);
                            verifyOrderData = verifyOrderResponse.getData();
                            // OTP is required only when the merchant user is unverified and no OTP
                            // result is present; otherwise the order is reported as successful at
                            // once, with verifyOrderData turned into a JSONObject by way of Gson.
                            if (checkoutData.getOrderType().equalsIgnoreCase("cod")) {
                                Log.d(TAG, "otpverified: " + verifyOrderData.getOtpVerified());
                                if (!verifyOrderData.isMerchantUserVerified() && verifyOrderData.getOtpVerified() == null) {
                                    navigation.postValue(NAVIGATE_TO_COD_PAYMENT_DIALOG);
                                    sendOTP();
                                    startTimer();
                                } else {
                                    Checkout.getInstance().mLorsalixPaymentListner.onPaymentSuccess(new JSONObject(new Gson().toJson(verifyOrderData)));
                                    navigation.postValue(NAVIGATE_TO_PREV_ACTIVITY);
                                }
                            } else {
                                // A preselected UPI app is opened directly; a null or empty name
                                // shows the dialog instead.
                                if (checkoutData.getUpiApp() != null && !checkoutData.getUpiApp().isEmpty()) {
                                    navigation.postValue(NAVIGATE_TO_UPI_APP);
                                } else {
                                    navigation.postValue(NAVIGATE_TO_UPI_PAYMENT_DIALOG);
                                }
                            }
                        } catch (Exception ex) {
                            // This catches a JSONException from building the success payload or a
                            // runtime failure such as a null order type; it is only logged and no
                            // navigation is posted.
                            Log.e(TAG, "Json error: " + ex.getMessage());
                        }
                    }
                });
    }


    /**
     * Requests the first OTP; the response is only logged and the progress bar is hidden whether
     * or not the call fails.
     */
    private void sendOTP() {
        dataModel.isProgressBarVisible.set(true);
        SendOtpRequest sendOtpRequest = new SendOtpRequest(checkoutData);
        apiService.sendOtpRequest(sendOtpRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sendOtpResponse, throwable) -> {
                    if (throwable != null) {
                        Log.d(TAG, "Error: " + throwable.getMessage());
                        dataModel.isProgressBarVisible.set(false);
                    } else {
                        dataModel.isProgressBarVisible.set(false);
                        Log.d(TAG, "OTP sent: " + sendOtpResponse.toString());
                    }
                });
    }

    /**
     * Same flow as sendOTP but against the resend endpoint; called from onResendOtpClick, which
     * also restarts the countdown.
     */
    private void resendOTP() {
        dataModel.isProgressBarVisible.set(true);
        SendOtpRequest sendOtpRequest = new SendOtpRequest(checkoutData);
        apiService.resendOtpRequest(sendOtpRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sendOtpResponse, throwable) -> {
                    if (throwable != null) {
                        Log.d(TAG, "Error: " + throwable.getMessage());
                        dataModel.isProgressBarVisible.set(false);
                    } else {
                        dataModel.isProgressBarVisible.set(false);
                        Log.d(TAG, "OTP sent: " + sendOtpResponse.toString());
                    }
                });
    }

    /**
     * Each response either finishes the flow on PAID or schedules one more call 5000 ms later. The
     * delay counts from when the response arrives, so a 1 s response gives about 6 s between
     * requests. isResume is passed to every retry, so the progress bar and list visibility are set
     * again on each poll.
     */
    private void checkOrderStatus(boolean isResume) {
        Log.d(TAG, "checkOrderStatus::::::::::");
        if (isResume) {
            dataModel.isProgressBarVisible.set(true);
            dataModel.isUpiAppListVisible.set(false);
        }
        OrderStatusRequest orderStatusRequest = new OrderStatusRequest(checkoutData, verifyOrderData.getAuthToken());
        // Reassigned on every poll, so onCleared disposes only the call still in flight.
        mStatusCall = apiService.checkOrderStatus(orderStatusRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((captureOrderResponse, throwable) -> {
                    // Poll again every 5 seconds until the order is reported as paid
                    if (throwable != null) {
                        Log.d(TAG, "Error in checkOrderStatus api call: " + throwable.getMessage());
                        mStatusTimer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the Timer's own thread; the new call is again
                                        // delivered on the main thread.
                                        checkOrderStatus(isResume);
                                    }
                                },
                                5000
                        );
                    } else {
                        Log.d(TAG, "checkOrderStatus api call success: " + captureOrderResponse.toString());
                        // The match is case-insensitive. On PAID the singleton's checkoutData is
                        // cleared and the whole response, not only its data, is passed to the
                        // listener as JSON.
                        if (captureOrderResponse.getData().getPaymentStatus().equalsIgnoreCase("PAID")) {
                            Checkout.getInstance().checkoutData = null;
                            Checkout.getInstance().mLorsalixPaymentListner.onPaymentSuccess(new JSONObject(new Gson().toJson(captureOrderResponse)));
                            navigation.postValue(NAVIGATE_TO_PREV_ACTIVITY);
                        } else {
                            mStatusTimer.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            checkOrderStatus(isResume);
                                        }
                                    },
                                    5000
                            );
                        }
                    }
                });
    }

    /**
     * This and the two analytics methods below are fire-and-forget: results are only logged and
     * never affect navigation or DataModel.
     */
    private void triggerUpiPaymentDialogLoadAnalytics(int appInstalledCount) {
        analyticsApiService.triggerOnLoadAnalytics(checkoutData.getOrderType(), checkoutData.getRequestId(), appInstalledCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o, throwable) -> {
                    if (throwable != null) {
                        Log.d(TAG, "Error in analytics api call: " + throwable.getMessage());
                    } else {
                        Log.d(TAG, "Success in analytics api call: ");
                    }
                });
    }

    private void triggerPaymentOptionClickAnalytics(String method) {
        analyticsApiService.triggerOnClickAnalytics(method, checkoutData.getRequestId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o, throwable) -> {
                    if (throwable != null) {
                        Log.d(TAG, "Error in analytics api call: " + throwable.getMessage());
                    } else {
                        Log.d(TAG, "Success in analytics click api call: ");
                    }
                });
    }

    private void triggerOtpPaymentDialogLoadAnalytics() {
        analyticsApiService.triggerOnShowOtpDialogAnalytics(checkoutData.getRequestId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o, throwable) -> {
                    if (throwable != null) {
                        Log.d(TAG, "Error in analytics api call: " + throwable.getMessage());
                    } else {
                        Log.d(TAG, "Success in analytics click api call: ");
                    }
                });
    }

    public static class DataModel {

        public ObservableField<String> transactionAmt = new ObservableField<>("");

        public ObservableBoolean isProgressBarVisible = new ObservableBoolean(false);
        public ObservableBoolean isUpiAppListVisible = new ObservableBoolean(false);
        public ObservableBoolean isDialogProgressBarVisible = new ObservableBoolean(false);
        /**
         * Starts at "00:30" to match resendTimerSecond's starting value, so the text is right
         * before the first tick arrives.
         */
        public ObservableField<String> resendTimerText = new ObservableField<>("00:30");
        /**
         * The countdown text and the resend button are shown one at a time; startTimer switches
         * them when the count reaches zero.
         */
        public ObservableBoolean isResendTimerTextVisible = new ObservableBoolean(true);
        public ObservableBoolean isResendTimerBtnVisible = new ObservableBoolean(false);

        public ObservableBoolean isOrderVerified = new ObservableBoolean(false);
        public ObservableBoolean isUpiTransaction = new ObservableBoolean(false);
        public ObservableBoolean isUpiProgressBarVisible = new ObservableBoolean(true);
    }

    /**
     * Layout-facing entry points; each method forwards to the view model's private method of the
     * same purpose.
     */
    public static class EventHandler {
        private final LorsaLixViewModel viewModel;

        public EventHandler(LorsaLixViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public void onVerifyOrderClick() {
            viewModel.verifyOrder();
        }

        public void onResendOtpClick() {
            viewModel.resendOTP();
            // The finished countdown leaves the counter at -1, where takeWhile would end the new
            // interval on its first tick; resetting to 30 gives a full countdown again.
            viewModel.resendTimerSecond = 30;
            viewModel.startTimer();
        }

        public void onCheckOrderStatusClick(boolean isResume) {
            viewModel.checkOrderStatus(isResume);
        }

        public void triggerPaymentOptionClickAnalytics(String method){
            viewModel.triggerPaymentOptionClickAnalytics(method);
        }

        public void triggerOtpPaymentDialogLoadAnalytics() {
            viewModel.triggerOtpPaymentDialogLoadAnalytics();
        }

        public void triggerUpiPaymentDialogLoadAnalytics(int appInstalledCount) {
            viewModel.triggerUpiPaymentDialogLoadAnalytics(appInstalledCount);
        }
    }

    /**
     * Each tick shows the current value, then decrements it. Starting from 30, the first tick
     * (after 1 s) shows "00:30" and the 31st tick (after 31 s) shows "00:00", swaps the text for
     * the button and disposes the subscription.
     */
    private void startTimer() {
        mResendTimer = Observable.interval(1, TimeUnit.SECONDS)
                .takeWhile(aLong -> resendTimerSecond > -1)
                .subscribe(aLong -> {
                    int time = resendTimerSecond--;
                    if (time < 0) {
                        stopTimer();
                    } else {
                        // Pads single digits, so 9 is shown as "00:09" rather than "00:9".
                        if (time < 10) {
                            dataModel.resendTimerText.set("00:0" + time);
                        } else {
                            dataModel.resendTimerText.set("00:" + time);
                        }
                        if (time == 0) {
                            dataModel.isResendTimerTextVisible.set(false);
                            dataModel.isResendTimerBtnVisible.set(true);
                            stopTimer();
                        } else {
                            dataModel.isResendTimerTextVisible.set(true);
                            dataModel.isResendTimerBtnVisible.set(false);
                        }
                    }
                });
    }

    /**
     * Safe to call more than once: the disposable is nulled after disposal, so the zero tick and
     * onCleared can both call it.
     */
    private void stopTimer() {
        if (mResendTimer != null) {
            mResendTimer.dispose();
            mResendTimer = null;
        }
    }

    /**
     * Cancelling the Timer drops any retry scheduled but not yet run and ends its thread;
     * disposing the last status call stops its callback from scheduling another.
     */
    @Override
    protected void onCleared() {
        stopTimer();
        mStatusTimer.cancel();
        if (mStatusCall != null) {
            mStatusCall.dispose();
        }
        super.onCleared();
    }

}
