/*
 * Starts ServicesClass and opens RRFLockScreen after the screen turns off or the device finishes
 * booting, but only when the default shared preference under LOCK is true, with a missing key
 * counting as false. onReceive branches on the intent action, and the screen-off and boot branches
 * reread that preference into the checkbox field before acting.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weltano.red.rose.flower.all.zipper.screen.lock.RRFLockScreen;

/**
 * Reacts to screen-off, screen-on and boot broadcasts; the lock screen and service start only when
 * the settings screen's "enable" preference is true.
 */
public class RecevierClass extends BroadcastReceiver {

    public static final String LOCK = "enable";
    private SharedPreferences pref;
    private boolean checkbox;
    /**
     * Static, so its value outlives this receiver instance; it is set false only when an enabled
     * screen-off starts the lock screen.
     */
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

            pref = PreferenceManager.getDefaultSharedPreferences(context);
            checkbox = pref.getBoolean(LOCK, false);
            if (checkbox) {
                wasScreenOn = false;
                context.startService(new Intent(context, ServicesClass.class));
                Intent intent2 = new Intent(context, RRFLockScreen.class);
                // Needed because a receiver's context is not an Activity, and starting an activity
                // from it without a new task fails.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // The preference is not reread here, so checkbox holds the value left by an earlier
            // branch on this same instance, or false on a fresh instance.
            if (!checkbox) {
                wasScreenOn = true;
                Intent intent2 = new Intent(context, RRFLockScreen.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            pref = PreferenceManager.getDefaultSharedPreferences(context);
            checkbox = pref.getBoolean(LOCK, false);
            if (checkbox) {

                context.startService(new Intent(context, ServicesClass.class));
                Intent intent2 = new Intent(context, RRFLockScreen.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }
}
