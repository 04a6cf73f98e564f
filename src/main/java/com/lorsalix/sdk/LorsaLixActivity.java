/*
 * Runs one checkout session in an activity, first verifying the order over the network and then
 * taking one of three paths. A cash-on-delivery order either shows an OTP fragment or reports
 * success at once. An order that names a UPI package launches that app directly, and any other
 * order shows a UPI app picker fragment. The external app's result comes back through an activity
 * result launcher and is parsed as an ampersand-separated key=value string; a success starts
 * polling the order status every five seconds until it is paid, fails or runs out of attempts.
 * Every outcome goes to the listener held by the Checkout singleton, and each terminal outcome
 * ends with finish().
 */
package com.lorsalix.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;
import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.api.requests.OrderStatusRequest;
import com.lorsalix.sdk.api.requests.VerifyOrderRequest;
import com.lorsalix.sdk.api.requests.analytics.CodLoadRequest;
import com.lorsalix.sdk.api.requests.analytics.NonGkOrderRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiAppClickRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiLoadRequest;
import com.lorsalix.sdk.common.BaseActivity;
import com.lorsalix.sdk.common.UpiHelper;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's listener so that a tap in the picker list reaches onUpiAppClick, where
 * the tapped position indexes paymentOptions.
 */
public class LorsaLixActivity extends BaseActivity implements UpiAppListAdapter.UpiAppListAdapterListener {

    String TAG = LorsaLixActivity.class.getSimpleName();
    private ApiService apiService;
    private AnalyticsApiService analyticsApiService;
    /**
     * Filled only in the picker branch of verifyOrder, so onUpiAppClick positions are valid only
     * for a list built from this same field.
     */
    private ArrayList<PaymentOptions> paymentOptions;
    /**
     * Comes from the "checkout_data" intent extra; when it is null, setupViewModel reports an
     * error and finishes before any network call.
     */
    private CheckoutData checkoutData;
    /**
     * Set from the verify response; while it is null, checkOrderStatus sends no request and
     * schedules no retry.
     */
    private VerifyOrderData verifyOrderData;
    /**
     * Holds the pending network call and at most one pending timer, because callers clear() before
     * adding a timer. It is created before the first network call. After dispose(), any disposable
     * added to it is disposed immediately, so a late answer reaches no listener.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Counts polls. The limit is tested only once an answer is neither an error nor paid, so with a
     * start of 0 the call made at count 25 is the one that times out. That makes 26 requests and 25
     * waits of 5 s, about 125 s.
     */
    int captureOrderApiCount = 0;
    /**
     * Set true only after the no-apps timer in verifyOrder fires; while it is true,
     * checkOrderStatus skips the attempt limit and polls until the order is paid or an error
     * occurs.
     */
    boolean isUpiQrVisible = false;
    /**
     * Chooses how failures are handled: true ends the activity with an error callback, false shows
     * a toast and keeps the picker open. It also chooses which progress view is shown.
     */
    boolean isDirectUpiPayment = false;
    /**
     * True between onCreate and onDestroy.
     */
    boolean activityRunning = false;

    public LorsaLixActivity() {
        super(R.layout.gk_activity_main);
    }

    /**
     * Registered in onCreate because registerForActivityResult must run before the activity
     * reaches STARTED; payUsingUpi launches through it.
     */
    private ActivityResultLauncher<Intent> upiPaymentActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();

        // Runs before the launcher is registered. It may call finish() or start the verify call,
        // whose callback arrives only after onCreate completes.
        setupViewModel();

        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Every result is wrapped in a one-element list. A non-OK result or a missing Intent
        // becomes "nothing", which has no '=' and is therefore parsed as a user cancellation.
        upiPaymentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent response = result.getData();
                        if (response != null) {
                            // This extra may be null; upiPaymentDataOperation turns null into
                            // "discard", which is also read as a cancellation.
                            ArrayList<String> dataList = new ArrayList<>();
                            dataList.add(response.getStringExtra("response"));
                            upiPaymentDataOperation(dataList);
                        } else {
                            ArrayList<String> dataList = new ArrayList<>();
                            dataList.add("nothing");
                            upiPaymentDataOperation(dataList);
                        }
                    } else {
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }
                });

        activityRunning = true;

    }

    /**
     * Reads the checkout data and then picks a path in a fixed order: no listener, bad data,
     * "non-gk" order type, everything else.
     */
    private void setupViewModel() {
        checkoutData = getIntent().getParcelableExtra("checkout_data");
        if (checkoutData != null) {
            // The services are built only for non-null data, and the branches that use them run
            // only in that case.
            apiService = getActivityCompositionRoot().getApiService(checkoutData.getIsProduction());
            analyticsApiService = getActivityCompositionRoot().getAnalyticsApiService(checkoutData.getIsProduction());
        }

        // With no listener there is nobody to notify, so the activity closes without any callback.
        if (Checkout.getInstance().mLorsalixPaymentListner == null) {
            finish();
        } else if (checkoutData == null) {
            throwSdkError("invalid checkout data");
            finish();
        } else if (checkoutData.getOrderType() != null && checkoutData.getOrderType().equalsIgnoreCase("non-gk")) {
            updateNonGkOrder();
        } else {
            verifyOrder();
        }
    }

    /**
     * The flag chooses the UI shown while waiting and is passed unchanged to every retry, so a
     * polling chain keeps the same mode.
     */
    private void checkOrderStatus(boolean onActivityResult) {

        // The try covers only the synchronous setup; the subscribe lambdas run later, outside it.
        try {

            //display progress bar until api response is received, only for direct upi payments
            if (isDirectUpiPayment) {
                setProgressBar(true);
            }
            //for normal upi ext flow, only run this code during on activity result
            else if (onActivityResult) {
                findViewById(R.id.progress_bar_upi).setVisibility(View.VISIBLE);
                findViewById(R.id.select_any_app).setVisibility(View.GONE);
                findViewById(R.id.upi_app_list).setVisibility(View.GONE);
            }

            // With no verify data, nothing is requested and no retry is scheduled, so polling
            // silently stops.
            if (verifyOrderData != null) {

                OrderStatusRequest orderStatusRequest = new OrderStatusRequest(checkoutData, verifyOrderData.getAuthToken(), verifyOrderData.getPhone());

                compositeDisposable.add(apiService.checkOrderStatus(orderStatusRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response, error) -> {

                            //If response is paid, send success callback and finish()
                            //If response is not paid, try again for upto 24 attempts, that is upto 2 minutes with a delay of 5 seconds

                            if (error != null) {

                                String errorMessage = error.getMessage() == null ? "" : error.getMessage();
                                throwSdkError(errorMessage);
                                finish();

                            } else if (response != null && response.getStatusCode() != 200) {

                                String errorMessage = response.getStatusMessage() == null ? "" : response.getStatusMessage();
                                throwSdkError(errorMessage);
                                finish();

                            } else if (response != null && response.getData() != null && response.getData().getPaymentStatus() != null && response.getData().getPaymentStatus().equalsIgnoreCase("PAID")) {

                                // Serializes the whole status response with Gson;
                                // sendSdkSuccessResponse then parses the string back into a
                                // JSONObject for the listener.
                                sendSdkSuccessResponse(new Gson().toJson(response));
                                compositeDisposable.dispose();
                                finish();

                            } else if (!isUpiQrVisible && captureOrderApiCount > 24) {

                                throwSdkError("Capture Order Timeout");
                                compositeDisposable.dispose();
                                finish();

                            } else {

                                // Each unpaid, error-free response waits 5 s, increments the
                                // counter and polls again with the same flag.
                                Disposable d = Observable.timer(5, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(time -> {
                                            captureOrderApiCount++;
                                            checkOrderStatus(onActivityResult);
                                        });

                                // clear() disposes any earlier timer first, so two polling chains
                                // never run side by side.
                                compositeDisposable.clear();
                                compositeDisposable.add(d);

                            }
                        }));
            }


        } catch (Exception error) {

            String errorMessage = error.getMessage() == null ? "" : error.getMessage();
            throwSdkError(errorMessage);

        }
    }

    /**
     * Passes the string to the listener as a JSONObject; the string must be valid JSON, or a
     * JSONException reaches the caller.
     */
    private void sendSdkSuccessResponse(String response) throws JSONException {
        if (Checkout.getInstance().mLorsalixPaymentListner != null) {
            Checkout.getInstance().mLorsalixPaymentListner.onPaymentSuccess(new JSONObject(response));
        }
    }

    /**
     * Does nothing when no listener is registered.
     */
    private void throwSdkError(String errorMessage) {
        if (Checkout.getInstance().mLorsalixPaymentListner != null) {
            Checkout.getInstance().mLorsalixPaymentListner.onPaymentError(errorMessage);
        }
    }

    /**
     * Parses the UPI app's reply. For example, "txnId=1&Status=SUCCESS&ApprovalRefNo=9" gives
     * status "success" and starts polling, while "Status=FAILURE" falls to the transaction-failed
     * branch. Any segment without '=' marks the reply as cancelled, but a success status still
     * wins because it is tested first.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {

        // Connectivity is checked before parsing; offline in the picker flow only shows a toast,
        // so the user can try again.
        if (isConnectionAvailable(this)) {
            String str = data.get(0);
            String status = "";
            String approvalRefNo = "";
            String paymentCancel = "";
            if (str == null) str = "discard";
            String[] response = str.split("&");
            for (String s : response) {
                // For "a=b=c" the split has length 3 and only the second piece is used as the
                // value.
                String[] equalStr = s.split("=", -1);
                if (equalStr.length >= 2) {
                    if (equalStr[0].equalsIgnoreCase("Status")) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].equalsIgnoreCase("ApprovalRefNo") || equalStr[0].equalsIgnoreCase("txnRef")) {
                        approvalRefNo = equalStr[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            if (status.equals("success")) {

                // Resets the counter and the QR flag so this polling chain gets the full attempt
                // budget.
                captureOrderApiCount = 0;
                isUpiQrVisible = false;
                checkOrderStatus(true);

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {

                // In the picker flow the activity stays open for another attempt; a direct payment
                // has no picker to return to, so it reports the error and closes.
                if (!isDirectUpiPayment) {
                    Toast.makeText(this, "Payment cancelled. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    throwSdkError("Payment cancelled.");
                    compositeDisposable.dispose();
                    finish();
                }

            } else {

                if (!isDirectUpiPayment) {
                    Toast.makeText(this, "Transaction failed. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    throwSdkError("Transaction failed.");
                    compositeDisposable.dispose();
                    finish();
                }

            }
        } else {

            if (!isDirectUpiPayment) {
                Toast.makeText(this, "Internet connection failed. Please check connection and try again", Toast.LENGTH_SHORT).show();
            } else {
                throwSdkError("Internet connection not available.");
                compositeDisposable.dispose();
                finish();
            }

        }
    }

    /**
     * Returns true only when the connectivity service exists, there is an active network and that
     * network reports connected, connecting-or-connected and available; it returns false in every
     * other case.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable());
        }
        return false;
    }

    /**
     * Sends the verify request and, on a 200 response, routes by order type and by whether a UPI
     * package was given.
     */
    public void verifyOrder() {
        compositeDisposable.add(apiService.verifyOrderRequest(new VerifyOrderRequest(checkoutData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, error) -> {
                    if (error != null) {
                        String errorMessage = error.getMessage() == null ? "" : error.getMessage();
                        throwSdkError(errorMessage);
                        finish();
                    } else if (response != null && response.getStatusCode() != 200) {
                        String errorMessage = response.getStatusMessage() == null ? "" : response.getStatusMessage();
                        throwSdkError(errorMessage);
                        finish();
                    } else {
                        try {
                            // Failures inside this block are caught below, reported and end the
                            // activity.
                            verifyOrderData = response.getData();

                            //Use given COD otp widget to verify phone number and order
                            if (checkoutData.getOrderType().equalsIgnoreCase("cod")) {

                                // The OTP fragment is shown only when the merchant has not
                                // verified the user and no OTP result exists; otherwise success is
                                // reported right away with the verify data as JSON.
                                if (!verifyOrderData.isMerchantUserVerified() && verifyOrderData.getOtpVerified() == null) {

                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("verify_order_data", verifyOrderData);
                                    bundle.putParcelable("checkout_data", checkoutData);
                                    bundle.putString("phone_number", verifyOrderData.getPhone());
                                    addFragment(R.id.fragment_container_view, CodFragment.class, CodFragment.TAG, bundle);

                                    triggerOtpPaymentDialogLoadAnalytics("otp");

                                } else {

                                    triggerOtpPaymentDialogLoadAnalytics("instant");
                                    sendSdkSuccessResponse(new Gson().toJson(verifyOrderData));
                                    finish();

                                }

                            }

                            //If upi_app is available in checkout data, directly trigger payments, else display upi fragment
                            else if (checkoutData.getUpiApp() != null && !checkoutData.getUpiApp().isEmpty()) {

                                // Set before the launch, so a failed launch is reported and
                                // ends the activity.
                                isDirectUpiPayment = true;
                                payUsingUpi(checkoutData.getUpiApp(), verifyOrderData);
                                triggerUpiPaymentDialogLoadAnalytics("instant", 0);
                                triggerPaymentOptionClickAnalytics(UpiHelper.getUpiAppName(checkoutData.getUpiApp()));

                            } else {

                                isDirectUpiPayment = false;
                                // Built from the package manager together with getUapp(); its size
                                // is also sent as the installed-app count in the load analytics.
                                paymentOptions = UpiHelper.getPaymentOptions(getPackageManager(), verifyOrderData.getUapp());
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("verify_order_data", verifyOrderData);
                                bundle.putParcelable("checkout_data", checkoutData);
                                bundle.putParcelableArrayList("payment_options", paymentOptions);
                                addFragment(R.id.fragment_container_view, UpiFragment.class, UpiFragment.TAG, bundle);
                                triggerUpiPaymentDialogLoadAnalytics("upi", paymentOptions.size());

                                //if no upi apps are installed in the merchant app user's phone, then wait for 10 seconds and start checking order status
                                if (paymentOptions.size() == 0) {

                                    // Setting the QR flag lifts the attempt limit, and polling
                                    // with false leaves the picker views untouched.
                                    Disposable d = Observable.timer(10, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(time -> {
                                                isUpiQrVisible = true;
                                                checkOrderStatus(false);
                                            });

                                    compositeDisposable.clear();
                                    compositeDisposable.add(d);

                                }
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "Json error: " + e.getMessage());
                            throwSdkError(e.getMessage() == null ? "" : e.getMessage());
                            finish();
                        }
                    }
                }));
    }

    /**
     * Sends requestId and moid, then logs the analytics event before handling the outcome, so the
     * event is sent whether the call succeeds or fails.
     */
    public void updateNonGkOrder() {

        compositeDisposable.add(apiService.updateNonGkOrder(checkoutData.getRequestId(), checkoutData.getMoid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, error) -> {

                    triggerNonLorsalixOrderClickAnalytics();
                    if (error != null) {
                        String errorMessage = error.getMessage() == null ? "" : error.getMessage();
                        throwSdkError(errorMessage);
                        finish();
                    } else {
                        // A null response becomes an empty string before it is passed on as the
                        // success payload.
                        String successResponse = response == null ? "" : response.toString();
                        sendSdkSuccessResponse(successResponse);
                        finish();
                    }
                }));

    }

    /**
     * The position comes from the picker list. The chosen package is launched, and its
     * getPayFrom() enum name is sent as the click event.
     */
    @Override
    public void onUpiAppClick(int position) {

        payUsingUpi(paymentOptions.get(position).getPkg(), verifyOrderData);
        triggerPaymentOptionClickAnalytics(paymentOptions.get(position).getPayFrom().name());

    }

    /**
     * URL-decodes the order's link as UTF-8, parses it as a Uri, and sends an ACTION_VIEW intent
     * restricted to the given package through the launcher. An exception is logged; a direct
     * payment then reports it and closes, while the picker stays as it is.
     */
    void payUsingUpi(String upiPackage, VerifyOrderData verifyOrderData) {

        try {

            String uLink = verifyOrderData.getUlink();
            String decodedULink = URLDecoder.decode(uLink, "UTF-8");

            Uri uri = Uri.parse(decodedULink);
            Intent upiPaymentIntent = new Intent(Intent.ACTION_VIEW);
            upiPaymentIntent.setData(uri);
            upiPaymentIntent.setPackage(upiPackage);
            upiPaymentActivityResultLauncher.launch(upiPaymentIntent);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            if (isDirectUpiPayment) {
                throwSdkError(e.getMessage() == null ? "" : e.getMessage());
                compositeDisposable.dispose();
                finish();
            }
        }

    }

    /**
     * Routes the back press to a confirmation dialog instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    /**
     * "Yes" reports a cancellation, disposes the timers and pending calls and finishes; "No" only
     * dismisses the dialog.
     */
    private void handleBackButton() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.gk_alert_dialog);

        Button yesButton = dialog.findViewById(R.id.yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                throwSdkError("Payment cancelled by user by pressing back button.");
                compositeDisposable.dispose();
                finish();
            }
        });

        Button noButton = dialog.findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The window size is applied after show(), making the dialog full width with a height that
        // wraps its content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The toolbar home button takes the same confirmation path as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                handleBackButton();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Returns true without inflating anything, so the options menu is empty.
     */
    public boolean onCreateOptionsMenu(Menu menuItem) {
        return true;
    }

    @Override
    protected void onDestroy() {
        activityRunning = false;
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Shows or hides the main progress view; it is used only in the direct-payment polling path.
     */
    private void setProgressBar(Boolean isVisible) {

        View progressBar = findViewById(R.id.progress_bar_main);
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    /**
     * Sends a page-load event whose label is "instant" for a direct launch or "upi" for the
     * picker, along with the installed-app count. The result is only logged and never changes the
     * flow.
     */
    private void triggerUpiPaymentDialogLoadAnalytics(String name, int appInstalledCount) {

        String platform = checkoutData.getPlatform();
        String orderType = checkoutData.getOrderType();
        String mid = checkoutData.getMid();
        String lorsalixOid = checkoutData.getLorsalixOid();
        String requestId = checkoutData.getRequestId();

        try {

            analyticsApiService.triggerOnLoadAnalytics(new UpiLoadRequest("page_load", name, String.valueOf(appInstalledCount), orderType, mid, lorsalixOid, requestId, getAppVersion(), platform))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response, error) -> {
                        if (error != null) {
                            Log.d(TAG, "Error in analytics api call: " + error.getMessage());
                        } else if (response.getStatusCode() != 200) {
                            String errorMessage = response.getStatusMessage() == null ? "" : response.getStatusMessage();
                            Log.d(TAG, "Error in analytics api response: " + errorMessage);
                        } else {
                            Log.d(TAG, "Success in analytics api call: ");
                        }
                    });

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends a click event for the chosen app; callers pass either the UpiHelper app name or a
     * PaymentOptions enum name. The result is only logged.
     */
    private void triggerPaymentOptionClickAnalytics(String upiApp) {

        String platform = checkoutData.getPlatform();
        String orderType = checkoutData.getOrderType();
        String mid = checkoutData.getMid();
        String lorsalixOid = checkoutData.getLorsalixOid();
        String requestId = checkoutData.getRequestId();

        try {

            analyticsApiService.triggerOnClickAnalytics(new UpiAppClickRequest("click", upiApp, orderType, mid, lorsalixOid, requestId, getAppVersion(), platform))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response, error) -> {
                        if (error != null) {
                            Log.d(TAG, "Error in analytics api call: " + error.getMessage());
                        } else if (response.getStatusCode() != 200) {
                            String errorMessage = response.getStatusMessage() == null ? "" : response.getStatusMessage();
                            Log.d(TAG, "Error in analytics api response: " + errorMessage);
                        } else {
                            Log.d(TAG, "Success in analytics click api call: ");
                        }
                    });

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends an OTP-dialog load event labelled "otp" when the fragment is shown or "instant" when
     * success is sent at once.
     */
    private void triggerOtpPaymentDialogLoadAnalytics(String name) {
        String platform = checkoutData.getPlatform();
        String orderType = checkoutData.getOrderType();
        String mid = checkoutData.getMid();
        String lorsalixOid = checkoutData.getLorsalixOid();
        String requestId = checkoutData.getRequestId();

        try {

            analyticsApiService.triggerOnShowOtpDialogAnalytics(new CodLoadRequest("otp_dialog_load", name, orderType, mid, lorsalixOid, requestId, getAppVersion(), platform))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response, error) -> {
                        if (error != null) {
                            Log.d(TAG, "Error in analytics api call: " + error.getMessage());
                        } else if (response.getStatusCode() != 200) {
                            String errorMessage = response.getStatusMessage() == null ? "" : response.getStatusMessage();
                            Log.d(TAG, "Error in analytics api response: " + errorMessage);
                        } else {
                            Log.d(TAG, "Success in analytics click api call: ");
                        }
                    });

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike the other events, this one carries no lorsalixOid, only the platform, mid, order type
     * and requestId.
     */
    private void triggerNonLorsalixOrderClickAnalytics() {
        String platform = checkoutData.getPlatform();
        String mid = checkoutData.getMid();
        String orderType = checkoutData.getOrderType();
        String requestId = checkoutData.getRequestId();

        try {

            analyticsApiService.triggerOnClickAnalytics(new NonGkOrderRequest("rto", "rto_req", orderType, mid, requestId, getAppVersion(), platform))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response, error) -> {
                        if (error != null) {
                            Log.d(TAG, "Error in analytics api call: " + error.getMessage());
                        } else if (response.getStatusCode() != 200) {
                            String errorMessage = response.getStatusMessage() == null ? "" : response.getStatusMessage();
                            Log.d(TAG, "Error in analytics api response: " + errorMessage);
                        } else {
                            Log.d(TAG, "Success in analytics api call: ");
                        }
                    });
        } catch (Exception exception) {

            exception.printStackTrace();
        }

    }

    /**
     * Returns the host app's versionName, or an empty string when there is no application context
     * or the package lookup throws.
     */
    private String getAppVersion() {
        try {

            if (getApplicationContext() == null) {
                return "";
            }

            String packageName = getApplicationContext().getPackageName();
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
