package com.fendano.Unknown.comman.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Guards a view's click listener against repeated taps: a tap within WATCH_PERIOD ms of the last
 * one that went through is dropped. guard() wraps the listener the view has at that moment, so it
 * is called after setOnClickListener.
 */
public class ClickGuard {
    public static final long WATCH_PERIOD = 1000;

    public static void guard(View... views) {
        for (View view : views) {
            final View.OnClickListener listener = getListener(view);
            if (listener == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                long mLongLastClick = 0;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (mLongLastClick != 0 && now - mLongLastClick < WATCH_PERIOD) {
                        return;
                    }
                    mLongLastClick = now;
                    listener.onClick(v);
                }
            });
        }
    }

    private static View.OnClickListener getListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
