/*
 * Base for Robolectric screen tests: once activity is set, the helpers find the top fragment of
 * the main container, click its views, read snackbar text and run queued main-looper tasks, and
 * waitFor repeats that running until a condition holds.
 */
package com.fendano.Unknown.views;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendano.Unknown.R;
import com.fendano.Unknown.Screens;
import com.fendano.Unknown.controllers.MainActivity;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Helpers of the tests that drive the screens of one MainActivity. */
abstract class ScreenTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    Context context = RuntimeEnvironment.getApplication();
    MainActivity activity;

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    void tap(int id) {
        // The top fragment must already have a view that contains id.
        top().getView().findViewById(id).performClick();
    }

    String snackbar() {
        TextView view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null means no snackbar is showing.
        return view == null ? null : view.getText().toString();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requests run on loader threads: the main looper is run until the condition holds.
     */
    void waitFor(BooleanSupplier condition) {
        // 500 rounds with 20 ms sleeps allow roughly ten seconds plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping in real time lets other threads finish and post their results to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The snackbar text and top fragment are included to show which screen the test stopped
        // on.
        throw new AssertionError("condition not reached; snackbar: " + snackbar() + ", top: " + top());
    }
}
