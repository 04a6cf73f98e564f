/*
 * Stand-in for a UPI payment app on the phone. It is registered in Robolectric's package manager
 * under a package name from Constants as a handler of upi://pay VIEW intents; when the SDK has
 * launched it, it pays the linked order at the stand-in server if the amount matches, and hands
 * back the reply string that a UPI app returns as the activity result's "response" extra.
 */
package com.lorsalix.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

public class UpiApp {

    public static void install(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".PayActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("upi");
        filter.addDataAuthority("pay", null);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /** Pays the order that the link names, and returns the app's reply. */
    public static String pay(StubServer server, Uri link) {
        String orderId = link.getQueryParameter("tr");
        String transactionId = server.payOrder(orderId, link.getQueryParameter("am"));
        if (transactionId == null) {
            return "txnId=&responseCode=ZD&Status=FAILURE&txnRef=" + orderId + "&ApprovalRefNo=";
        }
        return "txnId=" + transactionId + "&responseCode=00&Status=SUCCESS&txnRef=" + orderId
                + "&ApprovalRefNo=" + transactionId.substring(3);
    }

    /**
     * Takes the payment intent that the activity launched, pays, and returns the reply to the
     * activity as its result.
     */
    public static String answer(Activity activity, StubServer server) {
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        String reply = pay(server, launched.intent.getData());
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, new Intent().putExtra("response", reply));
        return reply;
    }
}
