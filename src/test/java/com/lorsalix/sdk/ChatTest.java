/*
 * Checks under Robolectric how openChat and LorsaLixChatActivity behave, using the Host helper and
 * per-merchant chat configs. The merchant ids pick those configs: M1001 has a 0.7 height and link
 * rules, M2002 has no height and the opposite exit prompts, and M404 fails its fetch. Each test
 * opens a chat, waits until the WebView has loaded a URL, then inspects the URL, the window or the
 * dialog. The last two tests parse Config straight from JSON with Gson to pin down its link and
 * height rules.
 */
package com.lorsalix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lorsalix.sdk.api.models.Config;
import com.lorsalix.sdk.common.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The '+' and ':' in this data show URL encoding in the expected query below.
     */
    static final String CHAT = "{mid: 'M1001', phone: '+919876543210', fcm_token: 'fcm:tok-1'}";

    @Test
    public void openChatLoadsTheMerchantsChatInASizedWindow() throws Exception {
        Host host = new Host();
        LorsaLixChatActivity chat = host.openChat(CHAT);
        WebView webView = loaded(host, chat);
        // Traces loadChat: "+919876543210" becomes "%2B919876543210", "fcm:tok-1" becomes
        // "fcm%3Atok-1", and platform is native_android because the request gives none; the dev
        // base URL shows openChat was given false for production.
        assertEquals(Constants.DEV_BASE_URL_CHAT + "mid=M1001&phone=%2B919876543210&fcm_token=fcm%3Atok-1&platform=native_android",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        WindowManager.LayoutParams window = chat.getWindow().getAttributes();
        // M1001's config height of 0.7 times the screen height, truncated to int as loadChat does.
        assertEquals((int) (chat.getResources().getDisplayMetrics().heightPixels * 0.7f), window.height);
        assertEquals(Gravity.BOTTOM, window.gravity);

        // A listed scheme or deep-link host goes to the phone; any other link loads in the chat.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // true means the WebView does not load the link itself and an ACTION_VIEW intent is
        // started instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, "ashastores://orders/1001"));
        Intent outside = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("ashastores://orders/1001", outside.getDataString());
        // This https link is also sent out, because its host is one of M1001's deep-link hosts.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://shop.ashastores.example/p/7"));
        // false means the chat WebView loads this link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://help.example/faq"));

        // In production, and with no height in the config, the production page fills the screen.
        Checkout.getInstance().openChat(host.screen, host, new JSONObject("{mid: 'M2002', phone: '1', fcm_token: 't'}"), true);
        LorsaLixChatActivity production = host.launched();
        assertTrue(shadowOf(loaded(host, production)).getLastLoadedUrl().startsWith(Constants.BASE_URL_CHAT + "mid=M2002&"));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, production.getWindow().getAttributes().height);
    }

    /**
     * Waits until the chat page has been requested, which happens only after the config reply
     * arrives; until then config is null.
     */
    private static WebView loaded(Host host, LorsaLixChatActivity chat) throws InterruptedException {
        WebView webView = chat.findViewById(R.id.chat_webview);
        host.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return webView;
    }

    @Test
    public void openChatNeedsPhoneMerchantAndToken() throws Exception {
        Host host = new Host();
        // Fields are checked in the order phone, merchant id, fcm token, and a null return means
        // no chat screen was started.
        assertNull(host.openChat("{mid: 'M1001', fcm_token: 't'}"));
        assertEquals("invalid phone number", host.chatError);
        assertNull(host.openChat("{phone: '1', fcm_token: 't'}"));
        assertEquals("invalid merchant id", host.chatError);
        assertNull(host.openChat("{phone: '1', mid: 'M1001'}"));
        assertEquals("invalid fcm token", host.chatError);
    }

    @Test
    public void leavingAsksFirstOnlyWhereTheConfigSaysSo() throws Exception {
        Host host = new Host();
        // M1001: back asks, the close button does not.
        LorsaLixChatActivity chat = host.openChat(CHAT);
        loaded(host, chat);
        chat.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        // isFinishing stays false because "No" only dismisses the dialog.
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(chat.isFinishing());
        LorsaLixChatActivity closed = host.openChat(CHAT);
        loaded(host, closed);
        closed.findViewById(R.id.close_button).performClick();
        assertTrue(closed.isFinishing());

        // M2002: back closes at once, the close button asks.
        String other = "{mid: 'M2002', phone: '1', fcm_token: 't'}";
        LorsaLixChatActivity back = host.openChat(other);
        loaded(host, back);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        LorsaLixChatActivity asked = host.openChat(other);
        loaded(host, asked);
        asked.findViewById(R.id.close_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(asked.isFinishing());
    }

    @Test
    public void configFetchFailureReachesOnError() throws Exception {
        Host host = new Host();
        // The config fetch for M404 fails, so the error's message goes to onError and the screen
        // finishes without loading a page.
        LorsaLixChatActivity chat = host.openChat("{mid: 'M404', phone: '1', fcm_token: 't'}");
        host.waitFor(() -> host.chatError != null);
        assertEquals("HTTP 404 Not Found", host.chatError);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void supportedLinksMatchSchemesByPrefixAndHostsAnywhere() {
        // The nulls inside each list are skipped without a match or an exception.
        Config config = new Gson().fromJson("{uri_schemes: ['upi:', null], deeplink_hosts: [null, 'shop.example']}", Config.class);
        assertTrue(config.isSupportedUriLink("upi://pay?pa=a"));
        // Schemes must match at the start, so "upi:" later in a URL does not count.
        assertFalse(config.isSupportedUriLink("https://pay.example/upi:"));
        // A deep-link host counts anywhere in the URL, even inside the query.
        assertTrue(config.isSupportedUriLink("https://other.example/?next=shop.example"));
        assertFalse(config.isSupportedUriLink("https://other.example/"));
        // With no lists in the config, nothing is supported.
        assertFalse(new Gson().fromJson("{}", Config.class).isSupportedUriLink("upi://pay"));
    }

    @Test
    public void chatWindowHeightIsAFractionOfAtLeastHalf() {
        // Without chat_window_height, getChatWindowHeight returns null, which leaves the window
        // full height in loadChat.
        assertNull(height("{}"));
        // The value is a percentage: 75 becomes 0.75, and anything at or below 50 gives 0.5.
        assertEquals(0.5f, height("{chat_window_height: 30}"), 0f);
        assertEquals(0.5f, height("{chat_window_height: 50}"), 0f);
        assertEquals(0.75f, height("{chat_window_height: 75}"), 0f);
    }

    private static Float height(String config) {
        return new Gson().fromJson(config, Config.class).getChatWindowHeight();
    }
}
