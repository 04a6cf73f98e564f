package com.lorsalix.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsalix.sdk.api.models.ChatData;
import com.lorsalix.sdk.api.models.Config;
import com.lorsalix.sdk.common.BaseActivity;
import com.lorsalix.sdk.common.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the merchant's chat page in a WebView, set up by the merchant's chat config: which links
 * open outside, the window's height and whether leaving asks first. Failures go to the chat
 * listener held by the Checkout singleton.
 */
public class LorsaLixChatActivity extends BaseActivity {

    private ChatData chatData;
    /**
     * Null until the config reply arrives; until then back and close leave without asking.
     */
    private Config config;

    public LorsaLixChatActivity() {
        super(R.layout.gk_activity_chat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // openChat stores the ChatData inside a Bundle, both under KEY_CHAT_DATA.
        Bundle bundle = getIntent().getBundleExtra(Constants.KEY_CHAT_DATA);
        chatData = bundle == null ? null : bundle.getParcelable(Constants.KEY_CHAT_DATA);

        if (Checkout.getInstance().mLorsalixChatListner == null) {
            finish();
            return;
        } else if (chatData == null) {
            Checkout.getInstance().mLorsalixChatListner.onError("invalid chat data");
            finish();
            return;
        }

        findViewById(R.id.close_button).setOnClickListener(v -> closeChat(config != null && config.showExitPopupForCloseButton()));
        fetchChatConfig();
    }

    private void fetchChatConfig() {
        getActivityCompositionRoot().getChatConfigApiService().fetchClientConfig(chatData.getMid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, error) -> {
                    if (error != null || response.getStatusCode() != 200 || response.getData() == null || response.getData().getConfig() == null) {
                        String errorMessage = error != null ? error.getMessage() : response.getStatusMessage();
                        Checkout.getInstance().mLorsalixChatListner.onError(errorMessage == null ? "" : errorMessage);
                        finish();
                    } else {
                        config = response.getData().getConfig();
                        loadChat();
                    }
                });
    }

    /**
     * Sizes the window by the config, then loads the chat page with the chat data as its query.
     */
    private void loadChat() {
        Float height = config.getChatWindowHeight();
        if (height != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * height));
            getWindow().setGravity(Gravity.BOTTOM);
        }

        WebView webView = findViewById(R.id.chat_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // A supported deep link goes to the app that handles it; any other link loads here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (config.isSupportedUriLink(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });

        String baseUrl = chatData.isProduction() ? Constants.BASE_URL_CHAT : Constants.DEV_BASE_URL_CHAT;
        webView.loadUrl(baseUrl
                + "mid=" + Uri.encode(chatData.getMid())
                + "&phone=" + Uri.encode(chatData.getPhone())
                + "&fcm_token=" + Uri.encode(chatData.getFcmToken())
                + "&platform=" + Uri.encode(chatData.getPlatform()));
    }

    @Override
    public void onBackPressed() {
        closeChat(config != null && config.showExitPopup());
    }

    /**
     * Closes at once, or first asks with the exit dialog: "Yes" closes, "No" stays.
     */
    private void closeChat(boolean askFirst) {
        if (!askFirst) {
            finish();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.gk_alert_dialog);
        dialog.findViewById(R.id.yes).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.findViewById(R.id.no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
