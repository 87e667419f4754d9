package com.fendano.Unknown.comman.utils.autologout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendano.Unknown.comman.utils.Tags;

/**
 * Auto-logout: each call starts the timer afresh; after Tags.LOGOUT_TIMING ms without another
 * call the listener's doLogout() runs on the main thread.
 */
public class LogOutTimerUtil {

    public interface LogOutListener {
        void doLogout();
    }

    static Handler mHandler;
    static Runnable mLogoutRunnable;

    public static synchronized void startLogoutTimer(Context context, final LogOutListener logOutListener) {
        if (mHandler != null) {
            mHandler.removeCallbacks(mLogoutRunnable);
        }
        mHandler = new Handler(Looper.getMainLooper());
        mLogoutRunnable = new Runnable() {
            @Override
            public void run() {
                logOutListener.doLogout();
            }
        };
        mHandler.postDelayed(mLogoutRunnable, Tags.LOGOUT_TIMING);
    }
}
