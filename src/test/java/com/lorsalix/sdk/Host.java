package com.lorsalix.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorsalix.stubs.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * The host app's part in the tests: its screen, the listener it passes, and the stand-ins it runs
 * against. Rx time runs on a test scheduler that waitFor moves on a second at a time.
 */
class Host implements LorsaLixPaymentListner, LorsaLixChatListner {

    final StubServer server;
    final TestScheduler time = new TestScheduler();
    final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    JSONObject success;
    String error;
    String chatError;

    Host() throws Exception {
        server = StubServer.start();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    }

    /** Opens the checkout as a host app does, and brings up the screen that it started. */
    <T extends Activity> T open(String orderJson) throws Exception {
        Checkout.getInstance().open(screen, this, new JSONObject(orderJson), false);
        return launched();
    }

    <T extends Activity> T openChat(String chatJson) throws Exception {
        Checkout.getInstance().openChat(screen, this, new JSONObject(chatJson), false);
        return launched();
    }

    /** The activity that the host's screen was asked to start, created as Android would; or null. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T launched() throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Robolectric records a start among the starts for a result too.
        shadowOf(screen).getNextStartedActivityForResult();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper and moves Rx time on until the condition holds. */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    long requests(String path) {
        return server.requests.stream().filter(path::equals).count();
    }

    @Override
    public void onPaymentSuccess(JSONObject response) {
        success = response;
    }

    @Override
    public void onPaymentError(String errorMessage) {
        error = errorMessage;
    }

    @Override
    public void onError(String errorMessage) {
        chatError = errorMessage;
    }
}
