package com.lorsalix.sdk;

import static com.lorsalix.sdk.Host.shown;
import static com.lorsalix.sdk.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.sdk.common.Constants;
import com.lorsalix.stubs.UpiApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeCheckoutTest {

    static final String UPI_ORDER = "{lorsalix_oid: 'LX-UPI-1001', mid: 'M1001', moid: 'ORD-1001', order_type: 'upi', total: '1299.5', request_id: 'REQ-1001'";

    @Test
    public void upiPickerPaysThroughTheChosenApp() throws Exception {
        Host host = new Host();
        UpiApp.install(Constants.PHONE_PAY_PACKAGE_NAME);
        UpiApp.install(Constants.GOOGLE_PAY_PACKAGE_NAME);
        LorsaLixActivity activity = host.open(UPI_ORDER + "}");
        host.waitFor(() -> activity.findViewById(R.id.amount_upi) != null && !text(activity, R.id.amount_upi).isEmpty());
        assertEquals("₹ 1299.50", text(activity, R.id.amount_upi));
        RecyclerView list = activity.findViewById(R.id.upi_app_list);
        host.waitFor(() -> list.getChildCount() == 2);
        assertEquals("PhonePe", text(list.getChildAt(0), R.id.upi_app_name));
        assertEquals("Google Pay", text(list.getChildAt(1), R.id.upi_app_name));

        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult launched = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, launched.intent.getAction());
        assertEquals(Constants.GOOGLE_PAY_PACKAGE_NAME, launched.intent.getPackage());
        assertEquals("upi://pay?pa=ashastores%40okbank&pn=Asha%20Stores&am=1299.5&tr=LX-UPI-1001&cu=INR", launched.intent.getDataString());
        UpiApp.answer(activity, host.server);
        assertTrue(shown(activity, R.id.progress_bar_upi));
        assertFalse(shown(activity, R.id.upi_app_list));

        host.waitFor(() -> host.success != null);
        assertEquals("PAID", host.success.getJSONObject("data").getString("payment_status"));
        assertTrue(activity.isFinishing());
        assertNull(host.error);
    }
}
