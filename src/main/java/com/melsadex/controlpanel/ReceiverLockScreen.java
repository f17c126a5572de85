/*
 * Opens ActivityLockScreen each time the screen turns off. On boot it first disables the system
 * keyguard and then opens the lock screen.
 */
package com.melsadex.controlpanel;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverLockScreen extends BroadcastReceiver {
	Context context;
	public static  boolean enabled = true;

	@Override
	public void onReceive(Context ctx, Intent intent) {
		// Stored so launchLockScreen can start the activity from this broadcast's context.
		context = ctx;
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			launchLockScreen();}
		else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
	        KeyguardManager.KeyguardLock keyguardLock = ((KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock(ctx.getPackageName());
            keyguardLock.disableKeyguard();
            launchLockScreen();
	        }
	}

	public void launchLockScreen() {
		Intent intent = new Intent(context, ActivityLockScreen.class);
		// NEW_TASK is required to start an activity from a receiver's context, which has no task
		// of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
