package com.fendano.Unknown.comman.utils.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * STAND-IN: the chat head that opened the store's live chat. The chat service is a host that
 * cannot be had here, so this service shows nothing and stops at once.
 */
public class FloatingViewService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }
}
