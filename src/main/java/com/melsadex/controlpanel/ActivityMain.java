/*
 * Settings screen: onCreate starts MyService, ticks three boxes from saved values and wires them
 * and the wallpaper button to this activity. Vibrate and sound save on every change. The passcode
 * box saves only when unticked; when ticked it opens ActivitySetCPasscode, whose answer can untick
 * it again. An AdBanner in the layout's frame follows this activity's resume, pause and destroy.
 */
package com.melsadex.controlpanel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.ios.screenlock.R;
import com.zalvabex.ads.AdBanner;
import com.zalvabex.ads.PrefHelper;

// The settings screen: starts the lock service and opens the passcode and wallpaper screens
public class ActivityMain extends Activity implements OnCheckedChangeListener,
		OnClickListener {
	private AdBanner adBanner;
	private CheckBox passcodeBox;
	private CheckBox vibrateBox;
	private CheckBox soundBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		startService(new Intent(this, MyService.class));

		passcodeBox = (CheckBox) findViewById(R.id.chk_activity_main_passcode);
		vibrateBox = (CheckBox) findViewById(R.id.chk_activity_main_vibrate);
		soundBox = (CheckBox) findViewById(R.id.chk_activity_main_sound);
		// The boxes are set before the listeners are attached below, so loading them neither
		// writes back nor opens the passcode screen; a key never saved reads "0", which leaves its
		// box unticked.
		passcodeBox.setChecked(PrefHelper.getString(this, "SetPasscode")
				.equalsIgnoreCase("Yes"));
		vibrateBox.setChecked(PrefHelper.getString(this, "Vibrate")
				.equalsIgnoreCase("Yes"));
		soundBox.setChecked(PrefHelper.getString(this, "Screen_Sound")
				.equalsIgnoreCase("Yes"));
		passcodeBox.setOnCheckedChangeListener(this);
		vibrateBox.setOnCheckedChangeListener(this);
		soundBox.setOnCheckedChangeListener(this);
		findViewById(R.id.btn_activity_main_wallpaper).setOnClickListener(this);

		adBanner = new AdBanner(this, savedInstanceState,
				(ViewGroup) findViewById(R.id.fl_activity_main), AdBanner.adUnitId);
		AdBanner.showAd(this, false);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (button == passcodeBox) {
			if (checked) {
				// Ticking saves nothing here; the answer from ActivitySetCPasscode arrives in
				// onActivityResult.
				startActivityForResult(new Intent(this, ActivitySetCPasscode.class), 1);
			} else {
				PrefHelper.putString(this, "SetPasscode", "NO");
			}
		} else {
			// Any box other than the passcode one is vibrate or sound, so ticking vibrate stores
			// Vibrate=Yes and unticking sound stores Screen_Sound=No.
			PrefHelper.putString(this, button == vibrateBox ? "Vibrate"
					: "Screen_Sound", checked ? "Yes" : "No");
		}
	}

	@Override
	public void onClick(View view) {
		startActivity(new Intent(this, ActivityTheme.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ActivitySetCPasscode answers 12 when left without a passcode
		if (resultCode == 12) {
			// Unticking here fires onCheckedChanged with false, which stores "NO" for SetPasscode.
			passcodeBox.setChecked(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adBanner.resume();
	}

	@Override
	protected void onPause() {
		adBanner.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		adBanner.destroy();
		super.onDestroy();
	}
}
