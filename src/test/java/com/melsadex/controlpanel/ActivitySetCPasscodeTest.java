/*
 * Robolectric tests of the passcode setup screen, typing through its buttons. A code entered twice
 * is saved with a toast and result 2. Short, extra and mismatched entries are refused, and back
 * answers 12.
 */
package com.melsadex.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ios.screenlock.R;
import com.zalvabex.ads.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetCPasscodeTest {
	/**
	 * JUnit builds a new test instance for each test, so each test gets a fresh activity.
	 */
	private final ActivitySetCPasscode activity = Robolectric
			.buildActivity(ActivitySetCPasscode.class).setup().get();

	private void type(String keys) {
		for (char key : keys.toCharArray()) {
			// Digits are looked up by id name, so the keys string can list digits directly; D is
			// done and C is clear.
			int id = key == 'D' ? R.id.txv_activity_questionchangepin_done
					: key == 'C' ? R.id.txv_activity_questionchangepin_clear
							: activity.getResources().getIdentifier(
									"btn_activity_questionchangepin_num" + key,
									"id", activity.getPackageName());
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void typingTheCodeTwiceSavesIt() {
		type("1234D1234D");

		assertEquals("1234", PrefHelper.getString(activity, "Passcode"));
		assertEquals("Yes", PrefHelper.getString(activity, "SetPasscode"));
		assertEquals("Set passcode successfully",
				ShadowToast.getTextOfLatestToast());
		assertEquals(2, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shortExtraClearedAndMismatchedDigitsAreRefused() {
		View pad = activity.findViewById(R.id.rll_activity_questionchangepin_pass);
		// Three digits and done shake the pad and stay on the first entry; the digits are kept, so
		// 4 then 5 makes a fifth digit and the toast.
		type("123D");
		assertNotNull(pad.getAnimation());
		assertFalse(activity.confirming);

		type("45");
		assertEquals("4 Digit Only", ShadowToast.getTextOfLatestToast());
		type("C5678D");
		assertTrue(activity.confirming);

		// Cleared so the next shake can be seen; the mismatch is refused and nothing has been
		// saved, so Passcode still reads "0".
		pad.clearAnimation();
		type("8765D");
		assertNotNull(pad.getAnimation());
		assertEquals("0", PrefHelper.getString(activity, "Passcode"));

		type("5678D");
		assertEquals("5678", PrefHelper.getString(activity, "Passcode"));
	}

	@Test
	public void backAnswersTwelve() {
		activity.onBackPressed();

		assertEquals(12, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
