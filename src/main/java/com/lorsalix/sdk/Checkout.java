/*
 * Validates checkout or chat request data given as JSON and launches the matching SDK activity. It
 * also builds push notifications from message data. One shared instance holds the latest payment
 * and chat listeners and the platform tag. open and openChat convert the JSON with Gson, check the
 * required fields, stamp the platform and production flag, then start LorsaLixActivity (for a web
 * order GkWebCheckoutActivity) or LorsaLixChatActivity, sending any validation message or
 * exception to the listener instead.
 * createNotification relies on isNotificationAllowed, which also creates the notification channel
 * when it is missing.
 */
package com.lorsalix.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorsalix.sdk.api.models.ChatData;
import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.common.Constants;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * Class to initiate a checkout request
 *
 */
public class Checkout {

    /**
     * Set first thing in open, so errors later in that call, including those caught, go to the
     * listener passed most recently.
     */
    LorsaLixPaymentListner mLorsalixPaymentListner;    
    LorsaLixChatListner mLorsalixChatListner;
    /**
     * Created eagerly and never replaced, so the listener fields and platform are shared by every
     * caller of getInstance.
     */
    private static Checkout instance= new Checkout();

    /**
     * Copied into every CheckoutData and ChatData before launch; setPlatform changes it for all
     * later requests.
     */
    private String platform = "native_android";

    public static Checkout getInstance() {
        return instance;
    }

    private Checkout() {
    }
    /**
     * To open lorsalix checkout page
     *
     * @param context  - activity context to start activity
     * @param listener - callback method
     * @param jsonData - checkout data as a json
     */
    public void open(Context context, LorsaLixPaymentListner listener, JSONObject jsonData,Boolean isProduction) {
        try {
            mLorsalixPaymentListner = listener;
            CheckoutData data = new Gson().fromJson(jsonData.toString(), CheckoutData.class);
            // Only an order type equal to "non-gk", in any letter case, takes the shorter check; a
            // null model or missing order type goes to the full check below.
            if(data != null && data.getOrderType() != null && data.getOrderType().equalsIgnoreCase("non-gk")){
                // Non-gk orders need only the merchant order id, request id and merchant id; the
                // lorsalix order id and total are not checked.
                String error = verifyNonGkOrderRequest(data);
                if (error != null) {
                    mLorsalixPaymentListner.onPaymentError(error);
                    return;
                }

                // Platform and production flag are set after validation, so they override any
                // values the JSON carried for them.
                data.setPlatform(platform);
                data.setIsProduction(isProduction);
                Intent intent = new Intent(context, LorsaLixActivity.class);
                // The whole model travels as one intent extra, so the activity reads it back under
                // "checkout_data".
                intent.putExtra("checkout_data", data);
                context.startActivity(intent);
            }
            else {
                // Returns the message for the first failing check, in this order: null data,
                // lorsalix order id, merchant id, merchant order id, order type, total, request id.
                String error = verifyCheckoutRequest(data);
                if (error != null) {
                    mLorsalixPaymentListner.onPaymentError(error);
                    return;
                }

                data.setPlatform(platform);
                data.setIsProduction(isProduction);
                Intent intent = new Intent(context, data.isWebCheckout() ? GkWebCheckoutActivity.class : LorsaLixActivity.class);
                intent.putExtra("checkout_data", data);
                context.startActivity(intent);
            }


        }catch (Exception e){
            // Any thrown failure ends here and is passed on as the exception message, which may
            // itself be null. Such failures include a null jsonData, malformed JSON or a failed
            // startActivity.
            mLorsalixPaymentListner.onPaymentError(e.getMessage());
        }

    }

    public void openChat(Context context, LorsaLixChatListner listener, JSONObject jsonData,Boolean isProduction) {
        try {
            mLorsalixChatListner = listener;
            ChatData data = new Gson().fromJson(jsonData.toString(), ChatData.class);
            // Platform and flag are set before validation, so a null model from Gson throws here
            // and reaches onError through the catch.
            data.setPlatform(platform);
            data.setIsProduction(isProduction);
            String error = verifyOpenChatRequest(data);
            if (error != null) {
                mLorsalixChatListner.onError(error);
                return;
            }
            Intent intent = new Intent(context, LorsaLixChatActivity.class);
            Bundle bundle = new Bundle();
            // The parcelable goes into a Bundle under KEY_CHAT_DATA, and that Bundle is stored
            // under the same key, so the receiver must read the Bundle first.
            bundle.putParcelable(Constants.KEY_CHAT_DATA, data);
            intent.putExtra(Constants.KEY_CHAT_DATA, bundle);
            context.startActivity(intent);

        }catch (Exception e){
            mLorsalixChatListner.onError(e.getMessage());
        }

    }
    /**
     * Method to create and show a notification
     *
     * @param context - activity context
     */
    public void createNotification(Context context, Map<String, String> remoteMsgData, Class<? extends AppCompatActivity> mainAct, int smallLogo) {
        Intent intent = new Intent(context, mainAct);
        Bundle bundle = new Bundle();
        // The "source" extra lets the launched activity tell it was opened from this SDK's
        // notification.
        bundle.putString("source", "lorsalix");
        intent.putExtras(bundle);
        // NEW_TASK allows the launch to start outside an activity. CLEAR_TOP reuses an existing
        // mainAct by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = null;
        // From Android 12 (S) a pending intent must declare mutability, so FLAG_IMMUTABLE is used;
        // older versions use FLAG_ONE_SHOT, so the intent can fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }


        // Besides the permission check, this call creates the channel on Android 8 and later
        // before the builder names it.
        if (isNotificationAllowed(context)) {
            // Title and body come from the "title" and "body" keys of the message data; a missing
            // key gives null text.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), Constants.GK_NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(remoteMsgData.get("title"))
                    .setContentText(remoteMsgData.get("body"))
                    .setSmallIcon(smallLogo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, builder.build());
        } else {
            Log.e("LorsalixSDK", "permission denied or channel undefined");

        }


    }


    /**
     * Returns false in three cases: the runtime notification permission is missing on Android 13+,
     * the app's notifications are off, or the SDK channel has importance none. Otherwise it
     * returns true.
     */
    public static boolean isNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!isNotificationEnabled) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8+ the channel is created on the first call with high importance; after
            // that, this reads whatever importance the user has chosen.
            NotificationChannel channel = manager.getNotificationChannel(Constants.GK_NOTIFICATION_CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(Constants.GK_NOTIFICATION_CHANNEL_ID,
                        Constants.GK_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            // A freshly created channel reports IMPORTANCE_HIGH, so the first call passes this
            // check.
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    /**
     * Each verify method returns null when all fields pass, or else the message for the first
     * failing field, which the caller hands to the listener unchanged.
     */
    private String verifyCheckoutRequest(CheckoutData data) {
        if (data == null)
            return "invalid checkout request data";
        if (isEmptyOrNull(data.getLorsalixOid()))
            return "invalid lorsalix order id";
        if (isEmptyOrNull(data.getMid()))
            return "invalid merchant id";
        if (isEmptyOrNull(data.getMoid()))
            return "invalid merchant order id";
        if (isEmptyOrNull(data.getOrderType()))
            return "invalid order type";
        if (isEmptyOrNull(data.getTotal()))
            return "invalid total amount";
        if (isEmptyOrNull(data.getRequestId()))
            return "invalid request id";
        return null;
    }

    private String verifyNonGkOrderRequest(CheckoutData data) {
        if (isEmptyOrNull(data.getMoid()))
            return "invalid merchant order id";
        if (isEmptyOrNull(data.getRequestId()))
            return "invalid request id";
        if (isEmptyOrNull(data.getMid()))
            return "invalid merchant id";
        return null;
    }

    /**
     * Phone, merchant id and FCM token must be non-empty; the platform and production flag are
     * already set by openChat.
     */
    private String verifyOpenChatRequest(ChatData data) {
        if (data == null)
            return "invalid chat request data";
        if (isEmptyOrNull(data.getPhone()))
            return "invalid phone number";
        if (isEmptyOrNull(data.getMid()))
            return "invalid merchant id";
        if (isEmptyOrNull(data.getFcmToken()))
            return "invalid fcm token";

        return null;
    }

    private String verifySendNotifRequest(ChatData data) {
        if (data == null)
            return "invalid chat request data";
        if (isEmptyOrNull(data.getPhone()))
            return "invalid phone number";
        if (isEmptyOrNull(data.getMid()))
            return "invalid merchant id";
        if (isEmptyOrNull(data.getFcmToken()))
            return "invalid fcm token";
        if (isEmptyOrNull(data.getNotifTitle()))
            return "invalid notification title";
        if (isEmptyOrNull(data.getNotifBody()))
            return "invalid notification body ";
        return null;
    }

    /**
     * Whitespace-only strings count as present, since only null and zero length are rejected.
     */
    private boolean isEmptyOrNull(String data) {
        if (data == null || data.isEmpty())
            return true;
        return false;
    }

  
    /**
     * Affects only requests opened after the call, since open and openChat read the field at
     * launch time.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
