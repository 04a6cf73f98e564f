/*
 * Tests two rules without any network. UpiHelper turns UPI app keys into PaymentOptions for the
 * apps that are installed and maps a package back to its key. CheckoutData and VerifyOrderData
 * keep their values through a Parcel write and read.
 */
package com.lorsalix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.common.Constants;
import com.lorsalix.sdk.common.UpiHelper;
import com.lorsalix.stubs.UpiApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * Twenty keys, in the order the options are expected to come back.
     */
    static final List<String> KEYS = List.of("tez", "phonepe", "amazonpay", "paytm", "axispay", "sbipay", "imobileicici",
            "kotakmobile", "barodapay", "rblpay", "induspay", "yespay", "citimobile", "digibank", "hsbcsimplypay",
            "sibmirror", "myairtelupi", "lotzaupi", "mipay", "upi");

    @Test
    public void everyUpiKeyMapsToItsInstalledAppAndBack() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // With none of the apps installed, every key is dropped.
        assertEquals(0, UpiHelper.getPaymentOptions(packageManager, KEYS).size());

        for (Field field : Constants.class.getFields()) {
            if (field.getName().endsWith("_PACKAGE_NAME")) {
                UpiApp.install((String) field.get(null));
            }
        }
        // "unknownpay" matches no app and is dropped, while "PhonePe" shows that a key's case does
        // not matter; that makes KEYS.size() + 1 options.
        List<String> keys = new ArrayList<>(KEYS);
        keys.add("unknownpay");
        keys.add("PhonePe");
        List<PaymentOptions> options = UpiHelper.getPaymentOptions(packageManager, keys);
        assertEquals(KEYS.size() + 1, options.size());
        for (int i = 0; i < KEYS.size(); i++) {
            // getUpiAppName maps each package back to a name whose lower case equals the key,
            // which also shows the options keep the key order.
            assertEquals(KEYS.get(i), UpiHelper.getUpiAppName(options.get(i).getPkg()).toLowerCase());
        }
        // The mixed-case key adds a second PHONE_PAY option at the end.
        assertEquals(Constants.PHONE_PAY_PACKAGE_NAME, options.get(KEYS.size()).getPkg());
        // A package that is not a UPI app maps to the empty string.
        assertEquals("", UpiHelper.getUpiAppName("com.example.notes"));
    }

    @Test
    public void checkoutAndVerifyDataSurviveTheirParcels() {
        Gson gson = new Gson();
        CheckoutData checkout = gson.fromJson("{request_id: 'R1', lorsalix_oid: 'L1', total: '1.5', moid: 'O1', mid: 'M1',"
                + " order_type: 'upi', upi_app_package: 'com.phonepe.app', is_web_checkout: true, platform: 'ios', is_production: null}", CheckoutData.class);
        // is_production is null in the JSON, and the getIsProduction assertion below shows that
        // null survives the parcel as well.
        CheckoutData checkoutBack = roundTrip(checkout, CheckoutData.CREATOR);
        assertEquals(checkout.toString(), checkoutBack.toString());
        assertEquals("ios", checkoutBack.getPlatform());
        assertTrue(checkoutBack.isWebCheckout());
        assertNull(checkoutBack.getIsProduction());

        String verifyJson = "{customer_feedback: true, logo: 'l', mid: 'M1', moid: 'O1', phone: '98', order_type: 'cod',"
                + " show_submit_button: true, request_id: 'R1', lorsalix_oid: 'L1', total: '1.5', merchant_user_verified: true,"
                + " msg: {}, auth_token: 'a', transaction_id: 't', timer: '5', cancelButton: true, uapp: ['tez', 'upi'],"
                + " u_link: 'upi%3A%2F%2Fpay', qrCode: 'q', platformBillID: 'b'}";
        VerifyOrderData verify = gson.fromJson(verifyJson, VerifyOrderData.class);
        // Comparing Gson output checks every serialized field, including the nested msg and the
        // uapp list.
        assertEquals(gson.toJson(verify), gson.toJson(roundTrip(verify, VerifyOrderData.CREATOR)));
        // An order with no uapp still comes back from the parcel with an empty list rather than
        // null.
        assertEquals(0, roundTrip(gson.fromJson("{}", VerifyOrderData.class), VerifyOrderData.CREATOR).getUapp().size());
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
