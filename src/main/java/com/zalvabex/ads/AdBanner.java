/*
 * Hosts a top-aligned AdMob banner inside a screen layout and holds static ad-state fields shared
 * by every instance. The constructor builds the hidden container, attaches it to the given layout,
 * and starts the first ad load at once. pause, resume and destroy forward to the AdView. The
 * static showAd posts an interstitial task to the UI thread only when the activity is still
 * usable.
 */
package com.zalvabex.ads;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.util.Random;

public final class AdBanner {

    private static final String TAG = AdBanner.class.getSimpleName();
    /**
     * Static, so each new AdBanner overwrites the unit id for all instances.
     */
    public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * These static counters and flags are shared by all instances; reset returns them to their
     * zero values.
     */
    private static boolean adLoaded = false;
    private static long lastAdTime = 0;
    private static int failCount = 0;
    private static int retryCount = 0;
    private static boolean forced = false;
    private Random random = new Random();
    private Activity activity;
    ViewGroup adContainer;
    private Handler handler;
    private AdView adView;

    public AdBanner(final Activity activity, final Bundle savedInstanceState, final ViewGroup mainScreenLayout, String adUnitId) {
        this.activity = activity;
        handler = new Handler();
        AdBanner.adUnitId = adUnitId;
        // The container spans the full width, wraps its content's height, and sits at the top; it
        // starts GONE, so the banner stays invisible until something makes it visible.
        adContainer = new FrameLayout(this.activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        adContainer.setLayoutParams(layoutParams);
        adContainer.setVisibility(View.GONE);
        mainScreenLayout.addView(adContainer);
        refreshLayer(adContainer);
        adView = new AdView(this.activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // The listener gets this instance so it can act on the container and view.
        adView.setAdListener(new BannerAdListener(this));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public final void pause() {
        adView.pause();
    }

    public final void resume() {
        adView.resume();
    }

    public final void destroy() {
        adView.destroy();
    }

    public void refresh() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Clears shared static state for every AdBanner, not just this one, and drops this instance's
     * container reference.
     */
    public void reset() {
        adLoaded = false;
        lastAdTime = 0;
        failCount = 0;
        retryCount = 0;
        forced = false;
        adContainer = null;
    }

    public static void showAd(final Activity activity, final boolean forced) {
        // Uses the stored static flag, not the parameter
        if (AdBanner.forced || failCount <= 0) {
            // The check happens before posting, so a finishing or destroyed activity never gets
            // the task queued.
            if (isActivityAlive(activity)) {
                activity.runOnUiThread(new ShowInterstitialTask(activity, forced));
            }
        }
    }


    /**
     * Returns true only for a non-null activity that is not finishing and, on API 17 or later, not
     * destroyed; isDestroyed exists only from API 17, which is why that check is guarded.
     */
    private static boolean isActivityAlive(Activity activity) {
        boolean alive = false;
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                Log.e(TAG, "Activity is Finishing or destroyed!");
            } else {
                alive = true;
            }
        } else {
            Log.e(TAG, "Activity is Finishing or destroyed!");
        }
        return alive;
    }

    /**
     * Picks one of two 500 ms entrances with equal odds: a scale from half size about the view's
     * centre, or a slide down from one view-height above. Before layout the height is 0, so the
     * slide has no movement. Any Throwable is swallowed, leaving the view unanimated.
     */
    void animateIn(View view) {
        try {
            if (random.nextInt(2) == 0) {
                ScaleAnimation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                view.startAnimation(animation);
            } else {
                TranslateAnimation animation = new TranslateAnimation(0, 0, -view.getHeight(), 0);
                animation.setDuration(500);
                view.startAnimation(animation);
            }
        } catch (Throwable th) {
        }
    }


    // Switches the layer type via reflection: hardware first, then software
    public static void refreshLayer(View v) {
        // If the lookup or either invoke throws, the error is logged and the view keeps its
        // current layer type.
        try {
            Method setLayer = View.class.getMethod("setLayerType", Integer.TYPE, Paint.class);
            setLayer.invoke(v, View.LAYER_TYPE_HARDWARE, null);
            setLayer.invoke(v, View.LAYER_TYPE_SOFTWARE, null);
        } catch (Throwable th) {
            Log.e("RD", "Hardware Acceleration not supported on API " + Build.VERSION.SDK_INT, th);
        }
    }

}
