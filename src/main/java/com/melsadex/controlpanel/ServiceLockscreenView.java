/*
 * Draws the lock as a full-screen overlay window while this service runs: onCreate inflates the
 * lock layout, builds the passcode pad into its container and adds the view to the window manager.
 * The view and window manager are static so unlock can take the view down without a service
 * instance. The Unlock text's click path both unlocks and stops the service, and finishes
 * ActivityLockScreen.
 */
package com.melsadex.controlpanel;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ios.screenlock.R;
import com.zalvabex.view.PasscodeLayout;

// Puts the lock view over the screen; the passcode pad in it unlocks
public class ServiceLockscreenView extends Service {
	private static WindowManager windowManager;
	static View lockView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		lockView = LayoutInflater.from(this).inflate(R.layout.layout_lockscreen, null);
		final PasscodeLayout passcode = PasscodeLayout.create(this,
				(ViewGroup) lockView.findViewById(R.id.rll_layout_lockscreen_container));
		final View unlockText = lockView.findViewById(R.id.txv_layout_lockscreen_unlock);
		unlockText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				unlockText.setVisibility(View.GONE);
				passcode.show();
				// With no passcode set the pad stays hidden, so unlock as a right code does
				if (passcode.getVisibility() != View.VISIBLE) {
					unlock();
					// Stopping runs onDestroy, which calls unlock again; lockView is already null
					// by then, so removeView is not called a second time on a view that is gone.
					stopService(new Intent(ServiceLockscreenView.this,
							ServiceLockscreenView.class));
					// Null once the lock activity has been destroyed.
					if (ActivityLockScreen.getInstance() != null) {
						ActivityLockScreen.getInstance().finish();
					}
				}
			}
		});
		// The overlay window type needs the draw-over-other-apps permission; MATCH_PARENT in both
		// directions covers the whole screen.
		windowManager.addView(lockView, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT));
	}

	public static void removeLockView() {
		if (lockView != null) {
			windowManager.removeView(lockView);
		}
	}

	public static void resetLockView() {
		lockView = null;
	}

	public static void unlock() {
		removeLockView();
		resetLockView();
	}

	@Override
	public void onDestroy() {
		unlock();
		super.onDestroy();
	}
}
