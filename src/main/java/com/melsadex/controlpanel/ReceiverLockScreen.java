package com.melsadex.controlpanel;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverLockScreen extends BroadcastReceiver {
	Context context;
	public static  boolean enabled = true;

	@Override
	public void onReceive(Context context1, Intent intent) {
		context = context1;
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			launchLockScreen();}
		else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
	        KeyguardManager.KeyguardLock key = ((KeyguardManager) context1.getSystemService(context1.KEYGUARD_SERVICE)).newKeyguardLock(context1.getPackageName());
            key.disableKeyguard();
            launchLockScreen();
	        }
	}

	public void launchLockScreen() {
		Intent intent = new Intent(context, ActivityLockScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
