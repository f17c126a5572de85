/*
 * Gives a view a short horizontal shake with a translate animation shaped by a cycle interpolator.
 */
package com.zalvabex.ads;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public final class PasscodeShaker {

    /**
     * Moves the view side to side a few times within half a second.
     */
    public static void shake(Context context, View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 20, 0, 0);
        // Four sine cycles swing the view up to 20 px either side of its place, 125 ms each,
        // ending where it started.
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
