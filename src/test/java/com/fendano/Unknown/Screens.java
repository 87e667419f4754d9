package com.fendano.Unknown;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.controllers.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers shared by the tests that drive MainActivity as a user starts it. */
public class Screens {

    private static final List<ActivityController<MainActivity>> sStarted = new ArrayList<>();

    /** Starts MainActivity as the system does, and keeps it for closeAll(). */
    public static MainActivity launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        sStarted.add(controller);
        return controller.get();
    }

    /**
     * Ends the activities a test started, so that no loader of theirs delivers into the next test
     * (whose main looper no longer holds their dialogs' messages).
     */
    public static void closeAll() {
        for (ActivityController<MainActivity> controller : sStarted) {
            controller.pause().stop().destroy();
        }
        sStarted.clear();
    }

    /** Stores the store server's seed user (101) as the signed-in user. */
    public static void signIn() {
        try {
            new PostParseGet(context()).setUserDataObj(context(), new JSONObject("{\"data\":{\"user\":{\"qes_app_user_id\":\"101\","
                    + "\"app_user_email\":\"asha@shop.test\",\"app_user_firstname\":\"Asha\",\"app_user_lastname\":\"Patel\","
                    + "\"app_user_mobileno\":\"9876543210\",\"group_id\":\"1\",\"is_active\":\"1\"}}}"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the loaders' requests to the store server finish. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next start of the given service (the app starts others too), or null. */
    public static Intent started(Class<?> service) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !intent.getComponent().getClassName().equals(service.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return intent;
    }

    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    public static String snackbar(MainActivity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
