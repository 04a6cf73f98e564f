/*
 * Drives the checkout screens end to end under Robolectric, with each test building a fresh Host,
 * opening an order through Checkout and reading back the listener results, the server's recorded
 * requests and events, and the SMS outbox. Each wait goes through Host.waitFor, which idles the
 * main looper and moves Rx time on one second per round, so countdowns and polls advance by
 * elapsed virtual seconds rather than wall time. UPI tests either let the shopper pick an app from
 * the list or name one with upi_app_package, then feed the app's reply back with UpiApp.answer or
 * receiveResult. COD tests read the OTP from the SMS outbox and type it into four boxes.
 */
package com.lorsalix.sdk;

import static com.lorsalix.sdk.Host.shown;
import static com.lorsalix.sdk.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.common.Constants;
import com.lorsalix.stubs.UpiApp;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeCheckoutTest {

    /**
     * The closing brace is left off so tests can append extra fields such as upi_app_package
     * before closing it; org.json accepts the single-quoted, unquoted-key form.
     */
    static final String UPI_ORDER = "{lorsalix_oid: 'LX-UPI-1001', mid: 'M1001', moid: 'ORD-1001', order_type: 'upi', total: '1299.5', request_id: 'REQ-1001'";

    @Test
    public void upiPickerPaysThroughTheChosenApp() throws Exception {
        Host host = new Host();
        UpiApp.install(Constants.PHONE_PAY_PACKAGE_NAME);
        UpiApp.install(Constants.GOOGLE_PAY_PACKAGE_NAME);
        LorsaLixActivity activity = host.open(UPI_ORDER + "}");
        // The amount view may not exist until the screen has loaded the order, so the lookup is
        // null-checked before its text is read.
        host.waitFor(() -> activity.findViewById(R.id.amount_upi) != null && !text(activity, R.id.amount_upi).isEmpty());
        // The total "1299.5" is shown padded to two decimals, giving "₹ 1299.50".
        assertEquals("₹ 1299.50", text(activity, R.id.amount_upi));
        RecyclerView list = activity.findViewById(R.id.upi_app_list);
        // Two apps were installed above, so the list settles at two rows, in install order.
        host.waitFor(() -> list.getChildCount() == 2);
        assertEquals("PhonePe", text(list.getChildAt(0), R.id.upi_app_name));
        assertEquals("Google Pay", text(list.getChildAt(1), R.id.upi_app_name));

        list.getChildAt(1).performClick();
        // Peeking leaves the recorded start in place, unlike getNextStartedActivityForResult.
        ShadowActivity.IntentForResult launched = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, launched.intent.getAction());
        assertEquals(Constants.GOOGLE_PAY_PACKAGE_NAME, launched.intent.getPackage());
        // Here the amount keeps the order's own "1299.5" rather than the padded display form, and
        // tr carries the lorsalix_oid.
        assertEquals("upi://pay?pa=ashastores%40okbank&pn=Asha%20Stores&am=1299.5&tr=LX-UPI-1001&cu=INR", launched.intent.getDataString());
        UpiApp.answer(activity, host.server);
        // While the order status is checked after the app's reply, the progress bar replaces the
        // app list.
        assertTrue(shown(activity, R.id.progress_bar_upi));
        assertFalse(shown(activity, R.id.upi_app_list));

        host.waitFor(() -> host.success != null);
        assertEquals("PAID", host.success.getJSONObject("data").getString("payment_status"));
        assertTrue(activity.isFinishing());
        assertNull(host.error);

        // Events are sent asynchronously, so the test waits for both the page load and the click
        // to arrive.
        host.waitFor(() -> host.server.events.size() == 2);
        JsonObject load = host.server.events.stream().filter(e -> e.get("event_type").getAsString().equals("page_load")).findFirst().get();
        assertEquals("upi", load.get("name").getAsString());
        // The installed-app count arrives as the string "2".
        assertEquals("2", load.get("appCount").getAsString());
        JsonObject click = host.server.events.stream().filter(e -> e.get("event_type").getAsString().equals("click")).findFirst().get();
        assertEquals("GooglePay", click.get("name").getAsString());
        // Every event carries the order's identifiers and the native_android platform tag.
        for (JsonObject event : host.server.events) {
            assertEquals("M1001", event.get("mid").getAsString());
            assertEquals("LX-UPI-1001", event.get("lorsalix_oid").getAsString());
            assertEquals("REQ-1001", event.get("request_id").getAsString());
            assertEquals("upi", event.get("order_type").getAsString());
            assertEquals("native_android", event.get("platform").getAsString());
        }
    }

    @Test
    public void directUpiAppIsLaunchedAtOnceAndPays() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(UPI_ORDER + ", upi_app_package: '" + Constants.PHONE_PAY_PACKAGE_NAME + "'}");
        // With upi_app_package set, no list is shown; the app is started as soon as the order
        // loads.
        host.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(Constants.PHONE_PAY_PACKAGE_NAME, shadowOf(activity).peekNextStartedActivityForResult().intent.getPackage());
        UpiApp.answer(activity, host.server);
        // The direct path shows the main progress bar, as it has no picker screen with its own.
        assertTrue(shown(activity, R.id.progress_bar_main));
        host.waitFor(() -> host.success != null);
        assertEquals("PAID", host.success.getJSONObject("data").getString("payment_status"));
        assertTrue(activity.isFinishing());

        // An app that is not installed can't be launched, as on a phone: the payment ends with it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host absent = new Host();
        // The named package is never installed, so with activity checks on, the start fails and
        // the error reaches the listener.
        LorsaLixActivity failed = absent.open(UPI_ORDER + ", upi_app_package: 'com.example.absent'}");
        absent.waitFor(() -> absent.error != null);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void qrCodeIsShownWithoutUpiAppsAndPolledUntilPaid() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(UPI_ORDER + "}");
        // No UPI app is installed in this test, so the screen falls back to the QR code with its
        // warning.
        host.waitFor(() -> activity.findViewById(R.id.warning) != null && shown(activity, R.id.warning));
        assertTrue(shown(activity, R.id.bar_code_view));
        assertTrue(shown(activity, R.id.qr_note));
        assertFalse(shown(activity, R.id.select_any_app));
        // The QR code is drawn into a bitmap background.
        assertTrue(activity.findViewById(R.id.bar_code_view).getBackground() instanceof BitmapDrawable);

        // No attempt limit here: past the 26 polls that end any other wait, it still polls.
        host.waitFor(() -> host.requests("/v1/payment/capture/") > 30);
        // More than 30 polls have passed and still no error has been reported.
        assertNull(host.error);
        host.server.payOrder("LX-UPI-1001", "1299.50");
        host.waitFor(() -> host.success != null);
        assertEquals("PAID", host.success.getJSONObject("data").getString("payment_status"));

        // A screen that Android destroys while it waits to poll polls no more.
        Host gone = new Host();
        // The activity is built by hand rather than through Host.open so its controller can be
        // kept and driven through destruction.
        Checkout.getInstance().open(gone.screen, gone, new JSONObject(UPI_ORDER + "}"), false);
        ActivityController<LorsaLixActivity> controller = Robolectric.buildActivity(LorsaLixActivity.class, shadowOf(gone.screen).getNextStartedActivity()).setup();
        gone.waitFor(() -> controller.get().findViewById(R.id.warning) != null && shown(controller.get(), R.id.warning));
        controller.pause().stop().destroy();
        // One jump of 60 seconds covers any poll delay; the sleep and the second idle let work
        // from other threads land before the count is read.
        gone.time.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Zero, because the first poll was still waiting when the screen went.
        assertEquals(0, gone.requests("/v1/payment/capture/"));
        assertNull(gone.error);
    }

    @Test
    public void unpaidOrderTimesOutAfterTheCountedPolls() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(UPI_ORDER + ", upi_app_package: '" + Constants.PHONE_PAY_PACKAGE_NAME + "'}");
        host.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The app says SUCCESS, but the server never sees the money.
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The reply is a query-style string with Status=SUCCESS, while the server has no payment
        // for the order.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=1&Status=SUCCESS&ApprovalRefNo=9"));
        host.waitFor(() -> host.error != null);
        assertEquals("Capture Order Timeout", host.error);
        // Exactly 26 capture polls run before the timeout error.
        assertEquals(26, host.requests("/v1/payment/capture/"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upiRepliesOtherThanSuccess() throws Exception {
        // In the picker a failure or a cancel only says so, and the picker stays for another try.
        Host host = new Host();
        UpiApp.install(Constants.PHONE_PAY_PACKAGE_NAME);
        LorsaLixActivity picker = host.open(UPI_ORDER + "}");
        // One app installed gives exactly one row.
        host.waitFor(() -> picker.findViewById(R.id.upi_app_list) != null && ((RecyclerView) picker.findViewById(R.id.upi_app_list)).getChildCount() == 1);
        RecyclerView apps = picker.findViewById(R.id.upi_app_list);
        apps.getChildAt(0).performClick();
        Intent launched = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A cancel with no data only raises a toast in the picker.
        shadowOf(picker).receiveResult(launched, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled. Please try again", ShadowToast.getTextOfLatestToast());
        // With the order now paid on the server, the next UpiApp.answer replies with
        // Status=FAILURE, as the direct case below also checks.
        host.server.payOrder("LX-UPI-1001", "1299.5");
        apps.getChildAt(0).performClick();
        UpiApp.answer(picker, host.server);
        assertEquals("Transaction failed. Please try again", ShadowToast.getTextOfLatestToast());
        // The picker stays open after both replies and nothing reaches the listener.
        assertFalse(picker.isFinishing());
        assertNull(host.error);

        // A direct payment has no picker to go back to: it ends with the error.
        Host first = new Host();
        LorsaLixActivity direct = first.open(UPI_ORDER + ", upi_app_package: '" + Constants.PHONE_PAY_PACKAGE_NAME + "'}");
        first.waitFor(() -> shadowOf(direct).peekNextStartedActivityForResult() != null);
        shadowOf(direct).receiveResult(shadowOf(direct).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The direct path reports the shorter message without "Please try again" and closes.
        assertEquals("Payment cancelled.", first.error);
        assertTrue(direct.isFinishing());

        Host second = new Host();
        second.server.payOrder("LX-UPI-1001", "1299.5");
        LorsaLixActivity refused = second.open(UPI_ORDER + ", upi_app_package: '" + Constants.PHONE_PAY_PACKAGE_NAME + "'}");
        second.waitFor(() -> shadowOf(refused).peekNextStartedActivityForResult() != null);
        assertTrue(UpiApp.answer(refused, second.server).contains("Status=FAILURE"));
        // A FAILURE reply on the direct path ends with "Transaction failed." as the listener's
        // error.
        assertEquals("Transaction failed.", second.error);
    }

    /**
     * Unlike UPI_ORDER, this order is complete and is used as is.
     */
    static final String COD_ORDER = "{lorsalix_oid: 'LX-COD-2001', mid: 'M1001', moid: 'ORD-2001', order_type: 'cod', total: '499', request_id: 'REQ-2001'}";

    @Test
    public void codOrderIsConfirmedWithTheOtpSentBySms() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(COD_ORDER);
        // The OTP goes to the shopper's number, which is not in the order JSON, and the amount
        // view must exist before its text is read.
        host.waitFor(() -> host.server.sms.lastMessage("9123456780") != null && activity.findViewById(R.id.amount_cod) != null);
        // The total "499" is displayed padded as "₹ 499.00".
        assertEquals("₹ 499.00", text(activity, R.id.amount_cod));
        assertEquals("Order Id LX-COD-2001", text(activity, R.id.order_id));
        assertEquals("Enter the OTP you received on 9123456780", text(activity, R.id.otp_label));
        // The first four characters of the SMS are the OTP.
        String otp = host.server.sms.lastMessage("9123456780").substring(0, 4);

        // Picks a code certain to differ: "1111" when the real OTP is "0000", "0000" otherwise.
        String wrong = otp.equals("0000") ? "1111" : "0000";
        type(activity, wrong);
        activity.findViewById(R.id.submit_otp).performClick();
        // The error text starts empty, so any text means the check has answered.
        host.waitFor(() -> !text(activity, R.id.error_text_view).isEmpty());
        assertEquals("Invalid OTP. Please try again.", text(activity, R.id.error_text_view));
        assertNull(host.success);

        type(activity, otp);
        activity.findViewById(R.id.submit_otp).performClick();
        host.waitFor(() -> host.success != null);
        // COD success carries lorsalix_oid at the top level, unlike the UPI response's data
        // object.
        assertEquals("LX-COD-2001", host.success.getString("lorsalix_oid"));
        assertTrue(activity.isFinishing());
        // The OTP dialog's load event can arrive after success, so it is waited for separately.
        host.waitFor(() -> host.server.events.stream().anyMatch(e -> e.get("event_type").getAsString().equals("otp_dialog_load")));
    }

    @Test
    public void otpDigitsMoveFocusAndTurnTheSubmitButtonGreen() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(COD_ORDER);
        host.waitFor(() -> activity.findViewById(R.id.editTextone) != null);
        EditText first = activity.findViewById(R.id.editTextone);
        first.requestFocus();
        // One digit in a box moves focus to the next box.
        first.setText("7");
        assertTrue(activity.findViewById(R.id.editTexttwo).isFocused());
        int gray = shadowOf(activity.findViewById(R.id.submit_otp).getBackground()).getCreatedFromResId();
        // With fewer than four digits the submit button keeps the gray background resource.
        assertEquals(R.drawable.bg_rounded_gray_gk, gray);
        type(activity, "7351");
        // All four boxes filled turn it green.
        assertEquals(R.drawable.bg_rounded_green_gk, shadowOf(activity.findViewById(R.id.submit_otp).getBackground()).getCreatedFromResId());
        ((EditText) activity.findViewById(R.id.editTextfour)).setText("");
        // Clearing any box, here the last, turns it gray again.
        assertEquals(R.drawable.bg_rounded_gray_gk, shadowOf(activity.findViewById(R.id.submit_otp).getBackground()).getCreatedFromResId());
    }

    @Test
    public void resendCountdownEndsWithTheResendButton() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(COD_ORDER);
        // The countdown first reads "00:29"; each waitFor round moves it down one second.
        host.waitFor(() -> activity.findViewById(R.id.resend_timer) != null && text(activity, R.id.resend_timer).equals("00:29"));
        assertTrue(shown(activity, R.id.resend_timer_layout));
        assertFalse(shown(activity, R.id.resend_otp_btn));
        host.waitFor(() -> text(activity, R.id.resend_timer).equals("00:00"));
        // At "00:00" the timer row hides and the resend button shows.
        assertFalse(shown(activity, R.id.resend_timer_layout));
        assertTrue(shown(activity, R.id.resend_otp_btn));

        String firstOtp = host.server.sms.lastMessage("9123456780");
        activity.findViewById(R.id.resend_otp_btn).performClick();
        host.waitFor(() -> host.requests("/v1/user/resend-otp/") == 1);
        // A resend adds a newer message to the phone's outbox.
        assertFalse(firstOtp == host.server.sms.lastMessage("9123456780"));
    }

    @Test
    public void codOrderOfAMerchantVerifiedUserSucceedsAtOnce() throws Exception {
        Host host = new Host();
        // For merchant M2002 the user counts as already verified, so no OTP step follows.
        LorsaLixActivity activity = host.open("{lorsalix_oid: 'LX-COD-2002', mid: 'M2002', moid: 'ORD-2002', order_type: 'cod', total: '2450', request_id: 'REQ-2002'}");
        host.waitFor(() -> host.success != null);
        assertTrue(host.success.getBoolean("merchant_user_verified"));
        // The COD fragment is never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CodFragment.TAG));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsOfAProductionOrderAfterASandboxOneGoToTheProductionHost() throws Exception {
        String order = "{lorsalix_oid: 'LX-COD-2002', mid: 'M2002', moid: 'ORD-2002', order_type: 'cod', total: '2450', request_id: 'REQ-2002'}";
        Host host = new Host();
        host.open(order);
        // The sandbox order's event lands at the server's plain analytics path.
        host.waitFor(() -> host.success != null && host.requests("/api/v1/events") == 1);
        String sandboxHost = Constants.BASE_URL_ANALYTICS;
        // BASE_URL_ANALYTICS is a mutable static shared by every test, so it is restored in
        // finally even when the wait fails.
        Constants.BASE_URL_ANALYTICS = sandboxHost + "production/";
        try {
            Host production = new Host();
            // The last argument marks this order as production.
            Checkout.getInstance().open(production.screen, production, new JSONObject(order), true);
            // Checkout.open was called directly here, so the started screen must still be brought
            // up.
            production.launched();
            // The production order's event must land under the changed analytics base, not the
            // sandbox path.
            production.waitFor(() -> production.success != null && production.requests("/production/api/v1/events") == 1);
        } finally {
            Constants.BASE_URL_ANALYTICS = sandboxHost;
        }
    }

    @Test
    public void nonGkOrderIsTracked() throws Exception {
        Host host = new Host();
        // A non-gk order needs no lorsalix_oid or total.
        host.open("{order_type: 'non-gk', mid: 'M1001', moid: 'ORD-9', request_id: 'REQ-9'}");
        host.waitFor(() -> host.success != null);
        assertEquals("ORD-9", host.success.getString("moid"));
        // The first track request carries the order's request_id.
        assertEquals("REQ-9", host.server.trackRequests.get(0).get("request_id").getAsString());
        host.waitFor(() -> host.server.events.stream().anyMatch(e -> e.get("event_type").getAsString().equals("rto")));

        // A blank moid passes Checkout's check but not the server's.
        Host blank = new Host();
        // A single-space moid gets past Checkout's check but the server answers with HTTP 400.
        blank.open("{order_type: 'non-gk', mid: 'M1001', moid: ' ', request_id: 'REQ-9'}");
        blank.waitFor(() -> blank.error != null);
        assertEquals("HTTP 400 Bad Request", blank.error);
    }

    @Test
    public void unknownOrderEndsWithTheServersMessage() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open("{lorsalix_oid: 'LX-404', mid: 'M1001', moid: 'ORD-4', order_type: 'upi', total: '10', request_id: 'REQ-4'}");
        host.waitFor(() -> host.error != null);
        // The server's own message for an unknown order is passed to the listener as is.
        assertEquals("Order not found", host.error);
        assertTrue(activity.isFinishing());

        // A verified order that the screen can't go on with is reported, not left open.
        Host started = new Host();
        // Removing order_type leaves a valid order that the screen has no branch for.
        CheckoutData untyped = new Gson().fromJson(UPI_ORDER.replace("order_type: 'upi', ", "") + "}", CheckoutData.class);
        untyped.setIsProduction(false);
        // The activity is built here without Checkout.open, so the listener is set on the Checkout
        // singleton by hand before setup.
        Checkout.getInstance().mLorsalixPaymentListner = started;
        LorsaLixActivity stuck = Robolectric.buildActivity(LorsaLixActivity.class,
                new Intent(started.screen, LorsaLixActivity.class).putExtra("checkout_data", untyped)).setup().get();
        started.waitFor(() -> started.error != null);
        assertTrue(stuck.isFinishing());
    }

    @Test
    public void backAsksBeforeCancelling() throws Exception {
        Host host = new Host();
        LorsaLixActivity activity = host.open(UPI_ORDER + "}");
        host.waitFor(() -> activity.findViewById(R.id.amount_upi) != null);

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "No" closes the dialog and keeps the checkout open.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The toolbar's home button raises the same confirmation as back.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "Yes" cancels with a fixed message and closes the screen.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("Payment cancelled by user by pressing back button.", host.error);
        assertTrue(activity.isFinishing());

        // Once cancelled, an answer still on its way is not passed on: neither the order status
        // after the UPI app's reply, nor the OTP check.
        Host paying = new Host();
        LorsaLixActivity direct = paying.open(UPI_ORDER + ", upi_app_package: '" + Constants.PHONE_PAY_PACKAGE_NAME + "'}");
        paying.waitFor(() -> shadowOf(direct).peekNextStartedActivityForResult() != null);
        // The app's reply goes in just before the cancel, so the status check is still pending
        // when the screen closes.
        UpiApp.answer(direct, paying.server);
        cancel(direct);
        Host confirming = new Host();
        LorsaLixActivity cod = confirming.open(COD_ORDER);
        confirming.waitFor(() -> confirming.server.sms.lastMessage("9123456780") != null && cod.findViewById(R.id.submit_otp) != null);
        type(cod, confirming.server.sms.lastMessage("9123456780").substring(0, 4));
        // The OTP submit is likewise still in flight when it is cancelled.
        cod.findViewById(R.id.submit_otp).performClick();
        cancel(cod);
        // The sleep and idle give any late answer time to arrive before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(paying.success);
        assertNull(confirming.success);
        // Only the cancel message reaches the COD listener.
        assertEquals("Payment cancelled by user by pressing back button.", confirming.error);
    }

    /**
     * Presses back and confirms with "Yes" on the latest dialog.
     */
    private static void cancel(LorsaLixActivity activity) {
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    /** Types the digits into the four OTP boxes as a person would, one box after the other. */
    private static void type(LorsaLixActivity activity, String digits) {
        // Digits go in box order; a string shorter than four characters makes substring throw.
        int[] boxes = {R.id.editTextone, R.id.editTexttwo, R.id.editTextthree, R.id.editTextfour};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        }
    }
}
