/*
 * Dismisses the custom lock screen when a call rings or is answered. onReceive registers one
 * CallStateListener per process. The listener starts CallEndTask, which waits one second and then
 * tears down ServiceLockscreenView and ActivityLockScreen.
 */
package com.melsadex.controlpanel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class ReceiverIncommingCall extends BroadcastReceiver {
 Context context;
 /**
  * Kept static so repeated broadcasts do not register more than one listener.
  */
 static CallStateListener callStateListener;

 @Override
 public void onReceive(Context ctx, Intent intent) {
 	try
 	{
 		// The inner tasks read this field, which is the context from the broadcast that created
 		// the listener.
 		context = ctx;
	 	TelephonyManager telephonyManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (callStateListener == null) {
			callStateListener = new CallStateListener();
			telephonyManager.listen(callStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
 	}
 	catch(Exception e)
 	{}
 }

 // Closes the lock screen shortly after a call starts
 public class CallEndTask extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... params){
            try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
        	// The activity is checked again after the delay because it may have closed during the
        	// wait.
        	if(ActivityLockScreen.getInstance() != null)
        	{
	        	Intent intent = new Intent(ActivityLockScreen.getInstance(),ServiceLockscreenView.class);
		 		context.stopService(intent);
		 		ServiceLockscreenView.removeLockView();
		 		ServiceLockscreenView.resetLockView();
		 		ActivityLockScreen.getInstance().finish();
	 		}
        }
    }
 
	public class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			
			if(ActivityLockScreen.getInstance() != null) {
				// Idle state changes are ignored; only ringing or off-hook starts the teardown.
				if(state==TelephonyManager.CALL_STATE_RINGING||state==TelephonyManager.CALL_STATE_OFFHOOK) { 
					new CallEndTask().execute();
				}
			}
			}
		}

}
