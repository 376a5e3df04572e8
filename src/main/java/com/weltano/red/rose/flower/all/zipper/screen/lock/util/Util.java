/*
 * Static helpers and constants for the lock screen: preference key names, ad identifier strings,
 * two flag readers and a font loader. isTune and isVibration read the "sound" and "vibration"
 * booleans from the default shared preferences, and each returns true when its key is unset.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class Util {

    public final static String DEFAULT_TYPE = "source_pic";
    public final static String DEFAULT_PIC = "default_pic";
    public final static String DEFAULT_COLOR = "clock_color";
    public final static String URSNAME = "uRsweetname";

    public static boolean isTune(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return mPreferences.getBoolean("sound", true);

    }

    public static boolean isVibration(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return mPreferences.getBoolean("vibration", true);

    }

    /**
     * Shared by both flag readers and reassigned at the start of each read from the context passed
     * in.
     */
    private static SharedPreferences mPreferences;

    public static String APPNEXTID = "YOUR_APPNEXT_PLACEMENT_ID";

    public static String ADMOBINID = "YOUR_ADMOB_AD_UNIT_ID";

    /**
     * num 1 loads the asset fonts.ttf, and any other value, such as 0 or 2, loads fonts2.ttf; each
     * call builds a new Typeface from the asset.
     */
    public static Typeface font(Context context, int num) {
        Typeface typeFace;

        if (num == 1) {
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts.ttf");
        } else {
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts2.ttf");
        }

        return typeFace;
    }

}
