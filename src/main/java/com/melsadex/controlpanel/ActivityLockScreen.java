/*
 * Starts ServiceLockscreenView, which draws the lock, and keeps itself in a static field so that
 * service can finish it after unlocking; getInstance gives null once it is destroyed.
 */
package com.melsadex.controlpanel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Started on screen off; the lock itself is the view that ServiceLockscreenView puts over the screen
public class ActivityLockScreen extends Activity {
	private static ActivityLockScreen instance;

	public static ActivityLockScreen getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		startService(new Intent(this, ServiceLockscreenView.class));
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}
}
