/*
 * Vibrates through the system vibrator for 30 ms per key press and 300 ms per error; the app needs
 * the VIBRATE permission.
 */
package com.zalvabex.ads;

import android.content.Context;
import android.os.Vibrator;

public final class Vibration {

    public static void vibrateKeyPress(Context context) {
        vibrate(context, 30);
    }

    public static void vibrateError(Context context) {
        vibrate(context, 300);
    }

    private static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
