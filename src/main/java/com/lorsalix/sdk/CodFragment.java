/*
 * Runs a cash-on-delivery OTP confirmation screen. When the view is created it reads the phone
 * number, checkout data and order data from its arguments, shows the formatted amount and order
 * id, and wires four single-character PIN boxes. It then requests an OTP and starts a 30-second
 * resend countdown. The PIN watchers and key listeners share the editTexts array to move focus and
 * to recolor the submit button. Submitting joins the boxes into one code and verifies it; a 200
 * status passes the order data as JSON to the payment listener held by Checkout and finishes the
 * activity. Requests run on the io scheduler, report on the main thread and toggle one shared
 * progress bar.
 */
package com.lorsalix.sdk;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.api.requests.SendOtpRequest;
import com.lorsalix.sdk.api.requests.VerifyOtpRequest;
import com.lorsalix.sdk.api.responses.SendOtpResponse;
import com.lorsalix.sdk.api.responses.VerifyOtpResponse;
import com.lorsalix.sdk.common.BaseFragment;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CodFragment extends BaseFragment {

    // TAG
    public static final String TAG = CodFragment.class.getSimpleName();

    // parameters
    private int resendTimerSecond = 30;
    /**
     * Holds the running countdown subscription, or null when none runs; stopTimer relies on the
     * null to dispose only once.
     */
    private Disposable mResendTimer;
    private String phoneNumber;
    /**
     * Set in onViewCreated; each request body is built from it, and its getIsProduction flag
     * selects the API service used.
     */
    private CheckoutData checkoutData;
    /**
     * Never sent to the server here; after a 200 verify response it is serialized with Gson into
     * the JSONObject given to onPaymentSuccess.
     */
    private VerifyOrderData verifyOrderData;

    // OTP views
    EditText editTexts[];
    TextView errorText;
    TextView resendTimerText;
    Button resendOtpBtn,submitOtpBtn;
    /**
     * Shown while a send, resend or verify request is in flight; each completion hides it
     * regardless of other pending requests.
     */
    LinearLayout progressBar;
    LinearLayout resendTimerLayout;

    /**
     * Passes the layout resource to BaseFragment; onViewCreated then looks up its views by id.
     */
    public CodFragment() {
        super(R.layout.gk_layout_cod);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // toolbar
        Toolbar myToolbar = view.findViewById(R.id.lorsalix_toolbar);

        // If the host already has an action bar, that bar is kept and this layout's toolbar is
        // hidden; otherwise the toolbar becomes the action bar. Either way getSupportActionBar is
        // non-null for the back-button calls below.
        if(getActivityCompositionRoot().getActivity() != null){

            if(getActivityCompositionRoot().getActivity().getSupportActionBar() == null){
                getActivityCompositionRoot().getActivity().setSupportActionBar(myToolbar);
            }
            else{
                myToolbar.setVisibility(View.GONE);
            }

            // setup back button
            getActivityCompositionRoot().getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getActivityCompositionRoot().getActivity().getSupportActionBar().setHomeButtonEnabled(true);
        }


        // The arguments must carry checkout_data, because checkoutData is dereferenced outside any
        // try block in showOTPDialog and in every request.
        phoneNumber = requireArguments().getString("phone_number");
        checkoutData = requireArguments().getParcelable("checkout_data");
        verifyOrderData = requireArguments().getParcelable("verify_order_data");

        // set amount
        try{
            // Example: a total of "499.5" formats as "499.50" and shows as "₹ 499.50". A null or
            // non-numeric total throws, is logged below, and the amount view keeps its layout
            // text.
            DecimalFormat df = new DecimalFormat("0.00");
            String total = checkoutData.getTotal();
            String amount = df.format(Double.parseDouble(total));
            final TextView amount_cod = view.findViewById(R.id.amount_cod);
            amount_cod.setText("₹ "+amount);
        }
        catch (Exception e){
            Log.e(TAG,"Json error:" + e.getMessage());
        }

        // views for otp edit text
        progressBar = view.findViewById(R.id.progress_bar_cod);
        // These lookups must come before sendOTP and startTimer, whose callbacks write to
        // errorText, progressBar and the timer views.
        errorText = view.findViewById(R.id.error_text_view);
        resendTimerText = view.findViewById(R.id.resend_timer);
        resendTimerLayout = view.findViewById(R.id.resend_timer_layout);
        resendOtpBtn = view.findViewById(R.id.resend_otp_btn);
        submitOtpBtn = view.findViewById(R.id.submit_otp);

        // init otp dialog
        showOTPDialog(view);

        // send otp
        sendOTP();

        // init resend otp timer
        startTimer();
    }

    // controller dialog methods here
    private void showOTPDialog(View view)
    {
        // The index of each box in editTexts is what the watchers and key listeners use to move
        // focus between boxes.
        final EditText editText_one = view.findViewById(R.id.editTextone);
        final EditText editText_two = view.findViewById(R.id.editTexttwo);
        final EditText editText_three = view.findViewById(R.id.editTextthree);
        final EditText editText_four = view.findViewById(R.id.editTextfour);

        // The array must be assigned before the PinTextWatcher constructors run, since they read
        // editTexts.length to find the last box.
        editTexts = new EditText[]{editText_one, editText_two, editText_three, editText_four};

        // text watcher
        editText_one.addTextChangedListener(new PinTextWatcher(0));
        editText_two.addTextChangedListener(new PinTextWatcher(1));
        editText_three.addTextChangedListener(new PinTextWatcher(2));
        editText_four.addTextChangedListener(new PinTextWatcher(3));

        // key listner
        editText_one.setOnKeyListener(new PinOnKeyListener(0));
        // Each key listener gets the same index as its watcher, so backspace steps back through
        // the same order.
        editText_two.setOnKeyListener(new PinOnKeyListener(1));
        editText_three.setOnKeyListener(new PinOnKeyListener(2));
        editText_four.setOnKeyListener(new PinOnKeyListener(3));

        // set otp label
        String otpText = "Enter the OTP you received on "+ phoneNumber;
        final TextView otp_label = view.findViewById(R.id.otp_label);
        otp_label.setText(otpText);

        // show order id
        String orderIdText = "Order Id " + checkoutData.getLorsalixOid();
        final TextView order_id = view.findViewById(R.id.order_id);
        order_id.setText(orderIdText);

        // resend otp handling
        view.findViewById(R.id.resend_otp_btn).setOnClickListener((View v) -> onResendOtpClick());

        // submit otp handling
        view.findViewById(R.id.submit_otp).setOnClickListener((View v) -> {

                // The loader is shown and the old error cleared first. The code is sent as typed,
                // so a partly filled code still reaches the server.
                setProgressBar(true);

                errorText.setText("");

                // Example: boxes holding 4, 7, empty and 2 give "472", because an empty box adds
                // nothing.
                String enteredOtp = editText_one.getText().toString() + editText_two.getText().toString() + editText_three.getText().toString() + editText_four.getText().toString();

                // The callback receives either a response or an error. Work runs on the io
                // scheduler and results arrive on the main thread, so views can be updated.
                getActivityCompositionRoot().getApiService(checkoutData.getIsProduction())
                        .verifyOtpRequest(new VerifyOtpRequest(checkoutData,enteredOtp, phoneNumber))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (VerifyOtpResponse response, Throwable error) -> {

                                    //hide loader
                                    setProgressBar(false);

                                    // a checkout already cancelled by the user reports nothing more
                                    if(getActivityCompositionRoot().getActivity().isFinishing()){
                                        // Returning here skips both the listener call and
                                        // finish().
                                        return;
                                    }
                                    // A transport failure shows a generic retry message; the boxes
                                    // keep their text so the user can resubmit.
                                    if(error != null){
                                        Log.d(TAG, "Error: " + error.getMessage());
                                        errorText.setText("Something went wrong please retry.");
                                    }
                                    else if(response.getStatusCode() == 200){
                                        //show success
                                        Checkout.getInstance().mLorsalixPaymentListner.onPaymentSuccess(new JSONObject(new Gson().toJson(verifyOrderData)));

                                        // Finishing the activity ends the checkout after the
                                        // success callback has already been delivered.
                                        getActivityCompositionRoot().getActivity().finish();
                                    }
                                    else{
                                        // Any non-200 status shows the server's message, and the
                                        // user stays on this screen.
                                        errorText.setText(response.getStatusMessage());
                                    }
                                });
        });
    }

    /**
     * Keeps each box to at most one character and moves focus forward. onTextChanged records only
     * the inserted characters, and afterTextChanged rewrites the whole box with the first of them.
     */
    public class PinTextWatcher implements TextWatcher {

        private int currentIndex;
        /**
         * Index 0 is first; index 3 is last because 3 == 4 - 1. Only one flag can be set for an
         * index.
         */
        private boolean isFirst = false, isLast = false;
        /**
         * Carries the inserted text from onTextChanged to afterTextChanged for the same edit.
         */
        private String newTypedString = "";

        PinTextWatcher(int currentIndex) {
            this.currentIndex = currentIndex;

            if (currentIndex == 0)
                this.isFirst = true;
            else if (currentIndex == editTexts.length - 1)
                this.isLast = true;
        }


        public void beforeTextChanged(CharSequence s, int start,int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing 5 into a box that holds 3 gives start 1 and count 1, so the result
            // is "5". A deletion has count 0 and gives "".
            newTypedString = s.subSequence(start, start + count).toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: pasting "8421" into a box is cut to "8". Only that first character is kept;
            // the others are not spread into later boxes.
            String text = newTypedString;

            /* Detect paste event and set first char */
            if (text.length() > 1)
                text = String.valueOf(text.charAt(0));

            // The watcher is removed around setText so the rewrite does not call this watcher
            // again. setSelection puts the cursor after the kept character.
            editTexts[currentIndex].removeTextChangedListener(this);
            editTexts[currentIndex].setText(text);
            editTexts[currentIndex].setSelection(text.length());
            editTexts[currentIndex].addTextChangedListener(this);

            // After a deletion the text is "", so focus stays on this box.
            if (text.length() == 1)
                moveToNext();

            // The four lengths are checked by fixed index, which assumes exactly four boxes. The
            // button turns green when all are full and gray otherwise, but it stays clickable
            // either way.
            if(editTexts[0].length() == 1 &&
                    editTexts[1].length() == 1 &&
                    editTexts[2].length() == 1 &&
                    editTexts[3].length() == 1
            ){
                Drawable d = AppCompatResources.getDrawable(getActivityCompositionRoot().getActivity(),R.drawable.bg_rounded_green_gk);
                submitOtpBtn.setBackground(d);
            }
            else{
                Drawable d = AppCompatResources.getDrawable(getActivityCompositionRoot().getActivity(),R.drawable.bg_rounded_gray_gk);
                submitOtpBtn.setBackground(d);
            }
        }

        private void moveToNext() {
            // On the last box focus stays put after typing.
            if (!isLast)
                editTexts[currentIndex + 1].requestFocus();
        }

        private void moveToPrevious() {
            if (!isFirst)
                editTexts[currentIndex - 1].requestFocus();
        }


        private boolean isAllEditTextsFilled() {
            for (EditText editText : editTexts)
                if (editText.getText().toString().trim().length() == 0)
                    return false;
            return true;
        }

    }

    /**
     * Handles backspace in an empty box by stepping back to the previous box.
     */
    public class PinOnKeyListener implements View.OnKeyListener {

        private int currentIndex;

        PinOnKeyListener(int currentIndex) {
            this.currentIndex = currentIndex;
        }


        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of a delete press acts, so one press is handled once.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                // Example: boxes 1, 2, empty with focus on the third. Delete focuses box two and
                // empties it, leaving 1, empty, empty; that setText also runs box two's watcher,
                // which turns the button gray.
                if (editTexts[currentIndex].getText().toString().isEmpty() && currentIndex != 0) {
                    editTexts[currentIndex - 1].requestFocus();
                    editTexts[currentIndex - 1].setText("");
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still performs its own
            // delete when the box has text.
            return false;
        }

    }

    /**
     * Reachable only after the countdown hit 0, shown the resend button and disposed the previous
     * timer.
     */
    public void onResendOtpClick() {
        resendOTP();
        // The counter must be reset before startTimer, because the new takeWhile and tick handler
        // read this shared field.
        resendTimerSecond = 30;
        startTimer();
    }

    // send resend otp functions
    private void sendOTP() {

        setProgressBar(true);

        // Uses the same request body as resendOTP, but calls sendOtpRequest instead of
        // resendOtpRequest.
        getActivityCompositionRoot().getApiService(checkoutData.getIsProduction())
                .sendOtpRequest(new SendOtpRequest(checkoutData,phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (SendOtpResponse response, Throwable error) -> {

                            //hide loader
                            setProgressBar(false);

                            if(error != null){
                                Log.d(TAG, "Error: " + error.getMessage());
                                errorText.setText("Something went wrong please retry.");
                            }
                            else{
                                Log.d(TAG, "OTP sent: " + response.toString());
                            }
                        });
    }

    private void resendOTP() {

        setProgressBar(true);

        getActivityCompositionRoot().getApiService(checkoutData.getIsProduction())
                .resendOtpRequest(new SendOtpRequest(checkoutData,phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (SendOtpResponse response, Throwable error) -> {

                            //hide loader
                            setProgressBar(false);

                            if(error != null){
                                Log.d(TAG, "Error: " + error.getMessage());
                                errorText.setText("Something went wrong please retry.");
                            }
                            else{
                                Log.d(TAG, "OTP sent: " + response.toString());
                            }
                        });
    }

    // count down every second until the user is allowed to resend otp
    private void startTimer() {

        // interval first emits after one second. So 00:30 appears one second after the start, and
        // 00:00 appears after 31 ticks. takeWhile checks the shared counter before each tick is
        // delivered.
        mResendTimer = Observable.interval(1, TimeUnit.SECONDS)
                .takeWhile(interval -> resendTimerSecond > -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Post-decrement: the tick shows the value before lowering it. Example: 30 is
                    // shown and the field becomes 29.
                    int time = resendTimerSecond--;
                    // A negative value can only be reached if a tick arrives after the zero tick;
                    // the timer then stops without touching the views.
                    if (time < 0) {
                        stopTimer();
                    } else {
                        // Pads single digits, so 9 shows as "00:09" and 10 shows as "00:10".
                        if (time < 10) {
                            resendTimerText.setText("00:0" + time);
                        } else {
                            resendTimerText.setText("00:" + time);
                        }

                        // At zero the countdown is swapped for the resend button and the
                        // subscription is disposed.
                        if (time == 0) {
                            resendTimerLayout.setVisibility(View.GONE);
                            resendOtpBtn.setVisibility(View.VISIBLE);
                            stopTimer();
                        } else {
                            resendTimerLayout.setVisibility(View.VISIBLE);
                            resendOtpBtn.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void stopTimer() {
        // The null check makes repeated calls harmless, for example from the zero tick and then
        // from onDestroyView.
        if (mResendTimer != null) {
            mResendTimer.dispose();
            mResendTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops later ticks from writing to destroyed
        // views.
        stopTimer();
        super.onDestroyView();
    }

    // progress loader state
    private void setProgressBar(Boolean isVisible) {
        // The Boolean is unboxed here, so a null argument would throw; all current callers pass
        // literals.
        progressBar.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }
}
