package com.weltano.red.rose.flower.all.zipper.screen.lock.util;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a RecevierClass registered for screen-on and screen-off while the service runs; those two
 * broadcasts reach only a receiver registered in code.
 */
public class ServicesClass extends Service {

    private RecevierClass receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new RecevierClass();
        // Must stay paired with the unregister in onDestroy; unregistering a receiver that is not
        // registered throws.
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
