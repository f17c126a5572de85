/*
 * Runs in the background to replace the system keyguard. onCreate disables the keyguard and
 * registers ReceiverLockScreen for screen on and off broadcasts. onDestroy unregisters it and
 * turns the keyguard back on. START_STICKY asks the system to restart the service after it is
 * killed.
 */
package com.melsadex.controlpanel;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class MyService extends Service {
   BroadcastReceiver screenReceiver;
   KeyguardManager.KeyguardLock keyguardLock;
   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
   	keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(getPackageName());
	    keyguardLock.disableKeyguard();
	    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	    intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
	    screenReceiver = new ReceiverLockScreen();
	    // Screen on and off broadcasts are delivered only to receivers registered at runtime, so
	    // this service must stay alive for the lock screen to appear.
	    registerReceiver(screenReceiver, intentFilter);
      super.onCreate();
   }

   @Override
   public void onDestroy() {
   	unregisterReceiver(screenReceiver);
	    keyguardLock.reenableKeyguard();
      super.onDestroy();
   }
  
   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
   return Service.START_STICKY;
   }
}
