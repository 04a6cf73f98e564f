/*
 * Drives Checkout under Robolectric the way a host app would, through the Host helper. One test
 * adds order fields one at a time and checks that open rejects each missing field in turn. Another
 * checks the platform and environment stamped on the started activity. The web checkout's
 * JavaScript bridge and exit dialog are checked through to the listener. The last two tests cover
 * notification posting and the conditions under which posting is allowed.
 */
package com.lorsalix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.common.Constants;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** A host screen for the notification's tap. */
    public static class HostActivity extends AppCompatActivity {
    }

    @Test
    public void openReportsTheFirstMissingFieldInOrderAndStartsNothing() throws Exception {
        Host host = new Host();
        // Each row pairs the field it adds with the error expected before that field is present.
        String[][] steps = {
                {"lorsalix_oid: 'LX-1'", "invalid lorsalix order id"},
                {"mid: 'M1001'", "invalid merchant id"},
                {"moid: 'ORD-1'", "invalid merchant order id"},
                {"order_type: 'upi'", "invalid order type"},
                {"total: '10'", "invalid total amount"},
                {"request_id: 'REQ-1'", "invalid request id"},
        };
        // For a regular order the first error is for the lorsalix order id, then the merchant id,
        // and so on down the list.
        assertFirstFailures(host, "", steps);

        // A null error row only adds NON-GK without asserting; from then on the merchant order id
        // is checked first, then the request id, then the merchant id, and the lorsalix order id
        // and total are never asked for.
        String[][] nonGkSteps = {
                {"order_type: 'NON-GK'", null},
                {"moid: 'ORD-1'", "invalid merchant order id"},
                {"request_id: 'REQ-1'", "invalid request id"},
                {"mid: 'M1001'", "invalid merchant id"},
        };
        assertFirstFailures(host, "", nonGkSteps);
    }

    /** Adds one field after another; before each is added, open fails on that field. */
    private static void assertFirstFailures(Host host, String fields, String[][] steps) throws Exception {
        for (String[] step : steps) {
            if (step[1] != null) {
                // Cleared first so that an error left from an earlier step cannot satisfy this
                // one.
                host.error = null;
                assertNull(host.open("{" + fields + "}"));
                assertEquals(step[1], host.error);
            }
            // Joins fields with ", "; for example, after two steps fields is "lorsalix_oid:
            // 'LX-1', mid: 'M1001'".
            fields += (fields.isEmpty() ? "" : ", ") + step[0];
        }
    }

    @Test
    public void openStampsThePlatformAndEnvironment() throws Exception {
        Host host = new Host();
        Checkout.getInstance().setPlatform("flutter");
        try {
            // The request says platform 'web' and is_production false, yet the setPlatform value
            // and the final true argument are what end up in the started activity's data.
            Checkout.getInstance().open(host.screen, host,
                    new JSONObject("{lorsalix_oid: 'LX-1', mid: 'M1', moid: 'O1', order_type: 'upi', total: '1', request_id: 'R1', platform: 'web', is_production: false}"), true);
        } finally {
            // Checkout is a singleton, so the default is put back for the tests that follow.
            Checkout.getInstance().setPlatform("native_android");
        }
        Intent started = shadowOf(host.screen).getNextStartedActivity();
        assertEquals(LorsaLixActivity.class.getName(), started.getComponent().getClassName());
        CheckoutData data = started.getParcelableExtra("checkout_data");
        assertEquals("flutter", data.getPlatform());
        assertTrue(data.getIsProduction());
    }

    @Test
    public void webOrderOpensTheWebCheckoutAndItsBridgeReachesTheListener() throws Exception {
        Host host = new Host();
        String order = "{lorsalix_oid: 'LX-W1', mid: 'M1001', moid: 'ORD-W1', order_type: 'upi', total: '99', request_id: 'REQ-W1', is_web_checkout: true}";
        GkWebCheckoutActivity activity = host.open(order);
        WebView webView = activity.findViewById(R.id.webview);
        // environment=sandbox follows from this open not being production, and lorsalix_oid sits
        // at the end of the query.
        assertEquals("https://static.webcheckout.example/custom.html?order_type=upi&mid=M1001&moid=ORD-W1&moid=ORD-W1"
                + "&environment=sandbox&request_id=REQ-W1&lorsalix_oid=LX-W1", shadowOf(webView).getLastLoadedUrl());
        GkWebCheckoutActivity.WebAppInterface bridge = (GkWebCheckoutActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("LorsalixWebCheckout");
        // The bridge parses the JSON string, hands it to onPaymentSuccess and finishes the screen.
        bridge.onSuccess("{\"payment_status\": \"PAID\"}");
        assertEquals("PAID", host.success.getString("payment_status"));
        assertTrue(activity.isFinishing());

        GkWebCheckoutActivity failing = host.open(order);
        ((GkWebCheckoutActivity.WebAppInterface) shadowOf((WebView) failing.findViewById(R.id.webview)).getJavascriptInterface("LorsalixWebCheckout"))
                .onFailure("card declined");
        assertEquals("card declined", host.error);
        assertTrue(failing.isFinishing());

        // The values are encoded into the query, so the page reads each one back whole.
        GkWebCheckoutActivity spaced = host.open(order.replace("ORD-W1", "ORD 77&gift=yes"));
        Uri loaded = Uri.parse(shadowOf((WebView) spaced.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("ORD 77&gift=yes", loaded.getQueryParameter("moid"));
        assertEquals("LX-W1", loaded.getQueryParameter("lorsalix_oid"));

        // The page calls the bridge on a background thread; the listener hears it on the main one.
        host.success = null;
        Object page = shadowOf((WebView) spaced.findViewById(R.id.webview)).getJavascriptInterface("LorsalixWebCheckout");
        Thread script = new Thread(() -> ((GkWebCheckoutActivity.WebAppInterface) page).onSuccess("{\"payment_status\": \"PAID\"}"));
        script.start();
        script.join();
        // The call was made off the main thread, so the listener has not heard anything until the
        // main looper runs.
        assertNull(host.success);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAID", host.success.getString("payment_status"));
        assertTrue(spaced.isFinishing());

        GkWebCheckoutActivity leaving = host.open(order);
        // Back does not finish the screen; it opens the exit dialog.
        leaving.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(leaving.isFinishing());
        leaving.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Only "Yes" reports the cancel and finishes.
        assertEquals("Payment cancelled by user by pressing back button.", host.error);
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void notificationIsPostedWithTheMessageAndOpensTheHostApp() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Map<String, String> message = Map.of("title", "Your order shipped", "body", "Order #1001 is on its way");

        Checkout.getInstance().createNotification(context, message, HostActivity.class, android.R.drawable.ic_dialog_info);
        // Without POST_NOTIFICATIONS nothing is posted.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Checkout.getInstance().createNotification(context, message, HostActivity.class, android.R.drawable.ic_dialog_info);
        // The message map's "title" and "body" become the notification's title and text, posted
        // under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Your order shipped", shadowOf(notification).getContentTitle());
        assertEquals("Order #1001 is on its way", shadowOf(notification).getContentText());
        assertEquals(android.R.drawable.ic_dialog_info, notification.getSmallIcon().getResId());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Constants.GK_NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        // Tapping the notification opens the given host activity, tagged with source "lorsalix".
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HostActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("lorsalix", tap.getStringExtra("source"));
    }

    @Test
    public void notificationsAreAllowedOnlyWithPermissionSwitchAndChannel() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Without the permission the answer is false.
        assertFalse(Checkout.isNotificationAllowed(context));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(Checkout.isNotificationAllowed(context));
        // By this point the SDK's channel exists with IMPORTANCE_HIGH.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(Constants.GK_NOTIFICATION_CHANNEL_ID).getImportance());

        shadowOf(manager).setNotificationsEnabled(false);
        // Notifications switched off for the app also give false, even with the permission.
        assertFalse(Checkout.isNotificationAllowed(context));
        shadowOf(manager).setNotificationsEnabled(true);

        // The channel is deleted first so that it can be created again with IMPORTANCE_NONE, and a
        // channel at that importance gives false.
        manager.deleteNotificationChannel(Constants.GK_NOTIFICATION_CHANNEL_ID);
        manager.createNotificationChannel(new NotificationChannel(Constants.GK_NOTIFICATION_CHANNEL_ID,
                Constants.GK_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE));
        assertFalse(Checkout.isNotificationAllowed(context));
    }
}
