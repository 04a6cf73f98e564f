/*
 * Plays the host app under Robolectric: reads the request JSON file named by -Drequest, points the
 * SDK at the stand-ins in stubs/, calls Checkout.getInstance().open (openChat for a chat request)
 * as a host app would, and prints the texts that the SDK's screen shows and what the listener
 * receives. The shopper's part (tapping a UPI app, typing the OTP from the SMS) is played too.
 *
 *   mvn -q test -Dtest=HostApp -Drequest=examples/upi-order.json
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.sdk.Checkout;
import com.lorsalix.sdk.LorsaLixChatListner;
import com.lorsalix.sdk.LorsaLixPaymentListner;
import com.lorsalix.sdk.R;
import com.lorsalix.sdk.common.Constants;
import com.lorsalix.stubs.StubServer;
import com.lorsalix.stubs.UpiApp;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostApp implements LorsaLixPaymentListner, LorsaLixChatListner {

    private String received;

    @Test
    public void run() throws Exception {
        JSONObject request = new JSONObject(Files.readString(Path.of(System.getProperty("request", "examples/upi-order.json"))));
        StubServer server = StubServer.start();
        UpiApp.install(Constants.PHONE_PAY_PACKAGE_NAME);
        UpiApp.install(Constants.GOOGLE_PAY_PACKAGE_NAME);
        // An ordinary activity as the host screen; the SDK starts its own screen from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // A request carrying fcm_token is taken as a chat request; anything else is treated as an
        // order.
        if (request.has("fcm_token")) {
            Checkout.getInstance().openChat(host, this, request, false);
        } else {
            Checkout.getInstance().open(host, this, request, false);
        }
        // Null means the SDK started no screen, usually because it rejected the request and
        // already told the listener.
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started != null) {
            shadowOf(host).getNextStartedActivityForResult();
            // The SDK's activity is built from the class named in the recorded intent and given
            // that same intent, so it reads the extras the SDK put there.
            Activity sdk = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            // Gives the SDK's first network replies up to three seconds to arrive and draw the
            // screen.
            settle(3000);
            System.out.println("== the SDK's screen");
            printTexts(sdk.getWindow().getDecorView());

            RecyclerView apps = sdk.findViewById(R.id.upi_app_list);
            TextView otpLabel = sdk.findViewById(R.id.otp_label);
            // Prefers the checkout WebView and falls back to the chat one; either id may be
            // missing from this screen.
            WebView page = sdk.findViewById(sdk.findViewById(R.id.webview) != null ? R.id.webview : R.id.chat_webview);
            if (apps != null && apps.getChildCount() > 0) {
                System.out.println("== the shopper taps the first UPI app");
                apps.getChildAt(0).performClick();
            }
            if (shadowOf(sdk).peekNextStartedActivityForResult() != null) {
                System.out.println("UPI app replied: " + UpiApp.answer(sdk, server));
            } else if (otpLabel != null) {
                String label = otpLabel.getText().toString();
                // Reads the last SMS sent to the label's last word and keeps its first four
                // characters; for example, the label "OTP sent to 9876543210" gives "9876543210".
                String otp = server.sms.lastMessage(label.substring(label.lastIndexOf(' ') + 1)).substring(0, 4);
                System.out.println("== the shopper types the OTP from the SMS: " + otp);
                // One digit per box: "4821" becomes "4", "8", "2" and "1" before submit is tapped.
                int[] boxes = {R.id.editTextone, R.id.editTexttwo, R.id.editTextthree, R.id.editTextfour};
                for (int i = 0; i < 4; i++) {
                    ((EditText) sdk.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
                }
                sdk.findViewById(R.id.submit_otp).performClick();
            } else if (page != null) {
                System.out.println("page loaded: " + shadowOf(page).getLastLoadedUrl());
            }
            // Waits up to fifteen seconds for the outcome, but stops as soon as a callback has
            // arrived.
            settle(15000);
        }
        System.out.println("== the listener received: " + (received == null ? "nothing" : received));
    }

    /** Runs the main looper for up to the given time, or until the listener has heard back. */
    private void settle(long millis) throws InterruptedException {
        // Stops early once any callback has set received; otherwise it loops until the deadline.
        for (long end = System.currentTimeMillis() + millis; received == null && System.currentTimeMillis() < end; ) {
            // Runs the tasks posted to the main thread, such as replies delivered there, which
            // Robolectric's paused looper would otherwise hold.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
    }

    /**
     * Prints visible non-empty texts in view-tree order, indented by two spaces.
     */
    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed and not descended into; an empty one that is not a
        // ViewGroup prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onPaymentSuccess(JSONObject response) {
        // Each callback overwrites received with its name and payload, which also ends any running
        // settle loop.
        received = "onPaymentSuccess " + response;
    }

    @Override
    public void onPaymentError(String errorMessage) {
        received = "onPaymentError " + errorMessage;
    }

    @Override
    public void onError(String errorMessage) {
        received = "onError " + errorMessage;
    }
}
