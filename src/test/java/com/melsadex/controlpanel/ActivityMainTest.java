/*
 * Robolectric tests of ActivityMain. One drives the boxes, the passcode round trip and the
 * wallpaper button, and checks the saved values and started components. The other checks that the
 * ad banner stays hidden until the main looper runs the stub's load report, while the stub
 * interstitial shows at once.
 */
package com.melsadex.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ios.screenlock.R;
import com.zalvabex.ads.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	@Test
	public void startLocksAndOpensTheSettingScreens() {
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class)
				.setup().get();
		ShadowActivity shadow = shadowOf(activity);
		// setup runs onCreate, and the first service it starts is MyService.
		assertEquals(MyService.class.getName(), shadow.getNextStartedService()
				.getComponent().getClassName());

		// Saved keys start as "0", so every box starts unticked: one click ticks vibrate and two
		// clicks leave sound unticked, giving Yes and No.
		activity.findViewById(R.id.chk_activity_main_vibrate).performClick();
		activity.findViewById(R.id.chk_activity_main_sound).performClick();
		activity.findViewById(R.id.chk_activity_main_sound).performClick();
		assertEquals("Yes", PrefHelper.getString(activity, "Vibrate"));
		assertEquals("No", PrefHelper.getString(activity, "Screen_Sound"));

		CheckBox passcode = (CheckBox) activity
				.findViewById(R.id.chk_activity_main_passcode);
		passcode.performClick();
		Intent setPasscode = shadow.getNextStartedActivityForResult().intent;
		assertEquals(ActivitySetCPasscode.class.getName(), setPasscode
				.getComponent().getClassName());
		// Answering 12 unticks the box, and that untick stores "NO".
		shadow.receiveResult(setPasscode, 12, null);
		assertFalse(passcode.isChecked());
		assertEquals("NO", PrefHelper.getString(activity, "SetPasscode"));

		activity.findViewById(R.id.btn_activity_main_wallpaper).performClick();
		assertEquals(ActivityTheme.class.getName(), shadow
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bannerShowsOnceItsAdLoadsBesideAnInterstitial() {
		ViewGroup root = (ViewGroup) Robolectric.buildActivity(ActivityMain.class)
				.create().get().findViewById(R.id.fl_activity_main);
		View banner = root.getChildAt(root.getChildCount() - 1);
		assertEquals(View.GONE, banner.getVisibility());
		// The stub interstitial loads and shows its dialog within onCreate, before the looper
		// runs.
		assertNotNull(ShadowDialog.getLatestDialog());

		// Running the main looper delivers the load report the stub AdView posted, which makes the
		// banner visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
