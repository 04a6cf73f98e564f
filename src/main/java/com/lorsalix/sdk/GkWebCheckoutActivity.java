package com.lorsalix.sdk;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.sdk.api.models.CheckoutData;

import org.json.JSONException;
import org.json.JSONObject;

/*
LorsaLix web checkout activity
 */
public class GkWebCheckoutActivity extends AppCompatActivity {

    // activity state
    boolean activityRunning = false;

    // checkout data
    private CheckoutData checkoutData;

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gk_activity_web_checkout);

        // checkout data
        checkoutData = getIntent().getParcelableExtra("checkout_data");

        // activity starts without registering payment listner
        if(Checkout.getInstance().mLorsalixPaymentListner == null){
            finish();
            return;
        }

        // if checkout data is null
        else if(checkoutData == null){
            Checkout.getInstance().mLorsalixPaymentListner.onPaymentError("invalid checkout data");
            finish();
            return;
        }

        // web view init
        WebView myWebView = findViewById(R.id.webview);

        // enable javascript
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // set default encoding
        webSettings.setDefaultTextEncodingName("utf-8");

        // custom web bridging
        myWebView.addJavascriptInterface(new WebAppInterface(this), "LorsalixWebCheckout");

        // init web url, each value encoded for the query
        String init_url = "https://static.webcheckout.example/custom.html?"+
                "order_type=" + Uri.encode(checkoutData.getOrderType()) +
                "&mid=" + Uri.encode(checkoutData.getMid()) +
                "&moid=" + Uri.encode(checkoutData.getMoid()) +
                "&moid=" + Uri.encode(checkoutData.getMoid()) +
                "&environment=" + (checkoutData.getIsProduction()? "production" : "sandbox" )+
                "&request_id=" + Uri.encode(checkoutData.getRequestId()) +
                "&lorsalix_oid=" + Uri.encode(checkoutData.getLorsalixOid());

        // load checkout flow
        myWebView.loadUrl(init_url);

        // set activity state running
        activityRunning = true;
    }

    @Override
    public void onBackPressed() {
        handleBackButton();
    }


    private void handleBackButton() {

        // cancel confirmation dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.gk_alert_dialog);

        Button yesButton = dialog.findViewById(R.id.yes);

        // if button is clicked, cancel the payment and close the activity
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Checkout.getInstance().mLorsalixPaymentListner.onPaymentError("Payment cancelled by user by pressing back button.");
                checkoutData = null;
                GkWebCheckoutActivity.this.finish();
            }
        });

        Button noButton = dialog.findViewById(R.id.no);

        // if button is clicked, close the custom dialog
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // show dialog
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // handle custom event from toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                handleBackButton();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return true;
    }

    // JavaScript interface for custom view communication; the page calls it on a background
    // thread, so the listener and finish() run on the UI thread
    public class WebAppInterface {

        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void onSuccess(String data) {
            runOnUiThread(() -> {
                try {
                    Checkout.getInstance().mLorsalixPaymentListner.onPaymentSuccess(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GkWebCheckoutActivity.this.finish();
            });
        }

        @JavascriptInterface
        public void onFailure(String data) {
            runOnUiThread(() -> {
                Checkout.getInstance().mLorsalixPaymentListner.onPaymentError(data);
                GkWebCheckoutActivity.this.finish();
            });
        }
    }

    @Override
    protected void onDestroy() {
        activityRunning = false;
        super.onDestroy();
    }
}
