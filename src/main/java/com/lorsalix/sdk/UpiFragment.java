/*
 * Shows the UPI payment step of checkout. onViewCreated sets up the toolbar, reads the order, the
 * verification result and the payment options from the fragment arguments, writes the formatted
 * total, then calls showUpiAppList. That method lists UPI apps through UpiAppListAdapter when
 * options exist; otherwise it decodes a base64 PNG QR code from the verification data and shows it
 * with a note. Both branches end by hiding the progress bar, so progressBar must be bound before
 * showUpiAppList runs.
 */
package com.lorsalix.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.sdk.api.models.CheckoutData;
import com.lorsalix.sdk.api.models.VerifyOrderData;
import com.lorsalix.sdk.common.BaseFragment;

import java.text.DecimalFormat;
import java.util.List;

public class UpiFragment extends BaseFragment {

    public final static String TAG = UpiFragment.class.getSimpleName();
    /**
     * Loading indicator from the layout, bound in onViewCreated and hidden at the end of
     * showUpiAppList.
     */
    LinearLayout progressBar;
    private CheckoutData checkoutData;
    private VerifyOrderData verifyOrderData;
    private List<PaymentOptions> paymentOptions;

    public UpiFragment() {
        super(R.layout.gk_layout_upiapps);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Toolbar myToolbar = view.findViewById(R.id.lorsalix_toolbar);
        // When the host already has a support action bar, the layout toolbar is hidden so that two
        // bars are not shown. Otherwise the layout toolbar becomes the action bar. In both cases
        // the up button is then enabled on it.
        if (getActivityCompositionRoot().getActivity() != null) {
            if (getActivityCompositionRoot().getActivity().getSupportActionBar() == null) {
                getActivityCompositionRoot().getActivity().setSupportActionBar(myToolbar);
            } else {
                myToolbar.setVisibility(View.GONE);
            }
            getActivityCompositionRoot().getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getActivityCompositionRoot().getActivity().getSupportActionBar().setHomeButtonEnabled(true);
        }
        // requireArguments throws if the fragment was created without a bundle; the three keys are
        // read as the caller stored them.
        checkoutData = this.requireArguments().getParcelable("checkout_data");
        verifyOrderData = this.requireArguments().getParcelable("verify_order_data");
        paymentOptions = this.requireArguments().getParcelableArrayList("payment_options");
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            String total = checkoutData.getTotal();
            // Formats the total with exactly two decimals, e.g. "499.5" becomes "499.50" and is
            // shown as "₹ 499.50". A null or non-numeric total is caught below, and the amount
            // view keeps its layout text.
            String amount = df.format(Double.parseDouble(total));
            TextView orderAmount = view.findViewById(R.id.amount_upi);
            orderAmount.setText("₹ " + amount);

        } catch (Exception e) {
            Log.e(TAG, "Json error:" + e.getMessage());
        }
        // Must be bound before showUpiAppList, which hides it in both branches.
        progressBar = view.findViewById(R.id.progress_bar_upi);
        showUpiAppList(view);

    }

    private void showUpiAppList(View view) {
        LinearLayout warning = view.findViewById(R.id.warning);
        ImageView bar_code_view = view.findViewById(R.id.bar_code_view);
        TextView select_any_app = view.findViewById(R.id.select_any_app);
        LinearLayout qr_note = view.findViewById(R.id.qr_note);

        // A missing payment_options key yields null here, so the list must be present in the
        // arguments; an empty list switches to the QR code view.
        if (paymentOptions.size() > 0) {
            view.findViewById(R.id.upi_app_list).setVisibility(View.VISIBLE);
            warning.setVisibility(View.GONE);
            bar_code_view.setVisibility(View.GONE);
            select_any_app.setVisibility(View.VISIBLE);
            qr_note.setVisibility(View.GONE);
            // The host activity must be a LorsaLixActivity for this cast to succeed.
            UpiAppListAdapter listAdapter = new UpiAppListAdapter(paymentOptions, (LorsaLixActivity) getActivityCompositionRoot().getActivity());
            ((RecyclerView)view.findViewById(R.id.upi_app_list)).setLayoutManager(new LinearLayoutManager(getActivityCompositionRoot().getActivity()));
            ((RecyclerView)view.findViewById(R.id.upi_app_list)).setAdapter(listAdapter);
        } else {
            select_any_app.setVisibility(View.GONE);
            view.findViewById(R.id.upi_app_list).setVisibility(View.GONE);
            warning.setVisibility(View.VISIBLE);
            bar_code_view.setVisibility(View.VISIBLE);
            qr_note.setVisibility(View.VISIBLE);
            try {
                String base64Str = verifyOrderData.getQrCode();
                Log.d(TAG, base64Str);
                // Strips the data-URI prefix so that only the base64 body is decoded into PNG
                // bytes. Any exception while decoding is caught and logged, and the QR view then
                // gets no image.
                base64Str = base64Str.replace("data:image/png;base64,", "");
                byte[] imageBytes = Base64.decode(base64Str, Base64.DEFAULT);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                BitmapDrawable d = new BitmapDrawable(getResources(), decodedImage);
                bar_code_view.setBackground(d);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        progressBar.setVisibility(View.GONE);
    }
}
