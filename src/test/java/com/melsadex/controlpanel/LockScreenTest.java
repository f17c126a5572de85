/*
 * Robolectric tests of the lock. MyService disables the keyguard, and screen off and boot start
 * ActivityLockScreen. The overlay then put up by ServiceLockscreenView comes down on the right
 * code, on tapping Unlock with no passcode set, or on a ringing call. Wrong codes shake the pad
 * and emergency opens the dialer. Robolectric only records startService, so lock builds the
 * service from the intent the activity sent, and assertUnlocked checks every mark an unlock
 * leaves.
 */
package com.melsadex.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.ios.screenlock.R;
import com.zalvabex.ads.PrefHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	private ActivityLockScreen activity;
	private View lockView;

	private String startedComponent(Intent intent) {
		return intent.getComponent().getClassName();
	}

	// Starts the lock as Android does once the screen is off, and taps Unlock
	private void lock(String setPasscode) {
		// Passcode is always 1234; setPasscode decides whether tapping Unlock shows the pad or
		// unlocks at once.
		PrefHelper.putString(app, "SetPasscode", setPasscode);
		PrefHelper.putString(app, "Passcode", "1234");
		activity = Robolectric.buildActivity(ActivityLockScreen.class).setup().get();
		Robolectric.buildService(ServiceLockscreenView.class,
				shadowApp.getNextStartedService()).create();
		// Kept in a field, so the view stays reachable after unlock sets the static one to null.
		lockView = ServiceLockscreenView.lockView;
		lockView.findViewById(R.id.txv_layout_lockscreen_unlock).performClick();
	}

	private void type(String keys) {
		for (char key : keys.toCharArray()) {
			int id = key == 'C' ? R.id.txv_layout_passcode_clear
					: key == 'E' ? R.id.txv_layout_passcode_emergency
							: app.getResources().getIdentifier(
									"btn_layout_passcode_num" + key, "id",
									app.getPackageName());
			lockView.findViewById(id).performClick();
		}
	}

	private void assertUnlocked() {
		// WindowManager takes a view off the screen on the main looper's next turn
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lockView.isAttachedToWindow());
		assertNull(ServiceLockscreenView.lockView);
		// Recorded by the stopService that follows the unlock.
		assertEquals(ServiceLockscreenView.class.getName(),
				startedComponent(shadowApp.getNextStoppedService()));
		assertTrue(activity.isFinishing());
	}

	// As on Android, only the lock object that disabled the keyguard enables it again
	@Implements(KeyguardManager.KeyguardLock.class)
	public static class ShadowKeyguardLockPerObject {
		/**
		 * Keyed by lock object: an entry leaves only when the same KeyguardLock reenables, so a
		 * set that empties shows the disabling lock itself was reenabled.
		 */
		static final Set<KeyguardManager.KeyguardLock> disabling = new HashSet<>();
		@RealObject
		private KeyguardManager.KeyguardLock realLock;

		@Implementation
		protected void disableKeyguard() {
			disabling.add(realLock);
		}

		@Implementation
		protected void reenableKeyguard() {
			disabling.remove(realLock);
		}
	}

	/**
	 * The per-object keyguard shadow applies to this test only.
	 */
	@Test
	@Config(shadows = ShadowKeyguardLockPerObject.class)
	public void screenOffAndBootPutTheLockOverTheScreen() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		// Creating MyService has disabled the keyguard through some lock object.
		assertFalse(ShadowKeyguardLockPerObject.disabling.isEmpty());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowApp.getNextStartedActivity();
		assertEquals(ActivityLockScreen.class.getName(), startedComponent(started));
		// Stopping the service gives the keyguard back
		service.destroy();
		assertTrue(ShadowKeyguardLockPerObject.disabling.isEmpty());
		// Boot starts the lock too, here after MyService has been destroyed.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityLockScreen.class.getName(),
				startedComponent(shadowApp.getNextStartedActivity()));

		// Building the activity from the screen-off intent starts ServiceLockscreenView, built
		// next from the recorded intent.
		Robolectric.buildActivity(ActivityLockScreen.class, started).setup();
		Robolectric.buildService(ServiceLockscreenView.class,
				shadowApp.getNextStartedService()).create();
		View lockView = ServiceLockscreenView.lockView;
		assertTrue(lockView.isAttachedToWindow());
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				((WindowManager.LayoutParams) lockView.getLayoutParams()).type);
		assertTrue(lockView.findViewById(R.id.txv_layout_lockscreen_unlock).isShown());
	}

	@Test
	public void rightCodeUnlocksWithItsSound() {
		final List<ShadowMediaPlayer> players = new ArrayList<>();
		// Each player gets 100 ms of media with no preparation delay, and the create listener
		// collects players so the unlock sound can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		PrefHelper.putString(app, "Screen_Sound", "Yes");
		lock("Yes");
		// With a passcode set, tapping Unlock hides the text and shows the pad.
		assertFalse(lockView.findViewById(R.id.txv_layout_lockscreen_unlock).isShown());
		assertTrue(lockView.findViewById(R.id.rll_layout_passcode_pass).isShown());

		// The fourth right digit unlocks with no done key.
		type("1234");

		assertUnlocked();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void wrongCodeShakesAndClearsKeysVibrateWhenAsked() {
		lock("Yes");
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// Right digits in the wrong order shake the pad once four are typed; Vibrate still reads
		// "0", so nothing vibrates.
		type("2341");
		assertNotNull(lockView.findViewById(R.id.rll_layout_passcode_pass).getAnimation());
		assertFalse(shadowOf(vibrator).isVibrating());
		shadowOf(Looper.getMainLooper()).idle();
		// Even after the looper runs, the lock stays up.
		assertTrue(lockView.isAttachedToWindow());

		PrefHelper.putString(app, "Vibrate", "Yes");
		type("12");
		// Vibrate is read at key time, so setting it mid-lock gives a 30 ms pulse per key.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
		// C clears the two digits so 1234 is a fresh entry.
		type("C1234");
		assertUnlocked();
	}

	@Test
	public void emergencyOpensTheDialer() {
		lock("Yes");
		type("E");
		// E asks for the emergency dialer by this action string.
		assertEquals("com.android.phone.EmergencyDialer.DIAL",
				shadowApp.getNextStartedActivity().getAction());
	}

	@Test
	public void withoutPasscodeUnlockOpensAtOnce() {
		lock("NO");
		// With SetPasscode "NO", the Unlock tap alone leaves every unlock mark.
		assertUnlocked();
	}

	@Test
	public void callClosesTheLock() throws Exception {
		lock("Yes");
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// Ringing is set only after the phone state broadcast was handled, and the lock is still
		// up right after; it closes later, so the test polls for the activity to finish.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(lockView.isAttachedToWindow());

		ActivityThemeTest.idleUntil(() -> activity.isFinishing());
		assertUnlocked();
	}
}
