/*
 * Lets the user create a four-digit passcode in two rounds, an entry and then a matching
 * confirmation, with four dots showing progress. Calling setContentView in onCreate triggers
 * onContentChanged, which binds the views and listeners before loadBackground runs. onClick sends
 * each key to appendDigit, submitPasscode or clearPasscode. Those three methods share the
 * confirming flag, which decides whether firstPasscode or confirmPasscode is being edited. A
 * confirmed match writes "SetPasscode" and "Passcode" through PrefHelper and finishes with result
 * 2. Going back finishes with result 12.
 */
package com.melsadex.controlpanel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ios.screenlock.R;
import com.zalvabex.wallpaper.BitmapLoaderTask;
import com.zalvabex.ads.PasscodeShaker;
import com.zalvabex.ads.ToastHelper;
import com.zalvabex.ads.PrefHelper;

public class ActivitySetCPasscode extends Activity implements OnClickListener {
	/**
	 * False while the first entry is typed; submitPasscode sets it to true, and nothing shown sets
	 * it back, so a failed confirmation stays in the second round.
	 */
	public boolean confirming = false;
	private String firstPasscode = "";
	private String confirmPasscode = "";

	private ImageView backgroundView;
	private RelativeLayout passLayout;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private Button btnNum1;
	private Button btnNum2;
	private Button btnNum3;
	private Button btnNum4;
	private Button btnNum5;
	private Button btnNum6;
	private Button btnNum7;
	private Button btnNum8;
	private Button btnNum9;
	private Button btnNum0;
	private TextView doneText;
	private TextView clearText;
	private TextView passcodeText;

	// Fills one dot per entered digit, or resets all dots for an empty passcode
	private void updateDots(String s) {
		Bitmap bitmap;
		if (s.length() == 0) {
			bitmap = ((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.open_dot)).getBitmap();
			this.dot1.setImageBitmap(bitmap);
			this.dot2.setImageBitmap(bitmap);
			this.dot3.setImageBitmap(bitmap);
			this.dot4.setImageBitmap(bitmap);
		}
		if (s.length() == 1) {
			bitmap = ((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.feelpass)).getBitmap();
			this.dot1.setImageBitmap(bitmap);
		}
		if (s.length() == 2) {
			bitmap = ((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.feelpass)).getBitmap();
			this.dot2.setImageBitmap(bitmap);
		}
		if (s.length() == 3) {
			bitmap = ((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.feelpass)).getBitmap();
			this.dot3.setImageBitmap(bitmap);
		}
		if (s.length() == 4) {
			bitmap = ((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.feelpass)).getBitmap();
			this.dot4.setImageBitmap(bitmap);
		}
	}

	private void loadBackground() {
		// The value "0" selects the bundled R.drawable.a2 image. Any other value must parse as an
		// integer, which ActivityTheme's apply button stores from WallpaperData.imageIds.
		if (!PrefHelper.getString(this, "imageid")
				.equalsIgnoreCase("0")) {
			String imageId = PrefHelper.getString(this, "imageid");
			new BitmapLoaderTask(
					this, new BitmapLoaderTask.BitmapCallback() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap) {
							BitmapDrawable drawable = new BitmapDrawable(
									ActivitySetCPasscode.this.getResources(),
									bitmap);
							ActivitySetCPasscode.this.backgroundView
									.setBackgroundDrawable(drawable);
						}
					}).execute(Integer.valueOf(imageId));
		} else {
			new BitmapLoaderTask(
					this, new BitmapLoaderTask.BitmapCallback() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap) {
							BitmapDrawable drawable = new BitmapDrawable(
									ActivitySetCPasscode.this.getResources(),
									bitmap);
							ActivitySetCPasscode.this.backgroundView
									.setBackgroundDrawable(drawable);
						}
					}).execute(R.drawable.a2);
		}

	}

	public void clearPasscode() {
		// Only the entry for the current round is wiped; in the confirm round the first passcode
		// is kept.
		if (!confirming) {
			firstPasscode = "";
			updateDots(firstPasscode);
		} else {
			confirmPasscode = "";
			updateDots(confirmPasscode);
		}

	}

	@Override
	public void onBackPressed() {
		// Result code 12 marks a cancel, separate from the result 2 that submitPasscode sets on
		// success.
		setResult(12, getIntent());
		finish();
		overridePendingTransition(R.anim.animation_exit0,
				R.anim.animation_exit);
	}

	@Override
	public void onClick(View view) {
		// Views are matched by reference against the fields bound in onContentChanged.
		if (view == btnNum1) {
			appendDigit("1");
		} else if (view == btnNum2) {
			appendDigit("2");
		} else if (view == btnNum3) {
			appendDigit("3");
		} else if (view == btnNum4) {
			appendDigit("4");
		} else if (view == btnNum5) {
			appendDigit("5");
		} else if (view == btnNum6) {
			appendDigit("6");
		} else if (view == btnNum7) {
			appendDigit("7");
		} else if (view == btnNum8) {
			appendDigit("8");
		} else if (view == btnNum9) {
			appendDigit("9");
		} else if (view == btnNum0) {
			appendDigit("0");
		} else if (view == doneText) {
			submitPasscode();
		} else if (view == clearText)
			clearPasscode();
	}

	public void submitPasscode() {

		if (!confirming) {
			// Shorter entries are rejected with a shake. Longer ones cannot occur because
			// appendDigit stops at four.
			if (firstPasscode.length() != 4) {
				PasscodeShaker.shake(this, passLayout);
			} else {
				confirming = true;
				doneText.setText("Done");
				passcodeText.setText("Confirm passcode");
				// Empties the dots for the confirm round; confirmPasscode is still "" at this
				// point.
				updateDots("");
			}
		} else if (confirmPasscode.equalsIgnoreCase(firstPasscode)) {
			PrefHelper.putString(this, "SetPasscode", "Yes");
			PrefHelper.putString(this, "Passcode", confirmPasscode);
			ToastHelper.show(this, "Set passcode successfully");
			setResult(2, getIntent());
			finish();
			overridePendingTransition(R.anim.animation_exit0,
					R.anim.animation_exit);
		} else {
			PasscodeShaker.shake(this, passLayout);
			// A mismatch clears only the confirmation, so the user retries it against the same
			// first passcode.
			confirmPasscode = "";
			updateDots(confirmPasscode);
		}
	}

	public void appendDigit(String s) {
		if (!confirming) {
			// A length above 3 means four digits are already held. For example, "1234" plus "5" is
			// refused with a message and the text stays "1234".
			if (firstPasscode.length() > 3) {
				ToastHelper.show(this, "4 Digit Only");
			} else {
				firstPasscode = firstPasscode + s;
				updateDots(firstPasscode);
			}
		} else if (confirmPasscode.length() > 3) {
			ToastHelper.show(this, "4 Digit Only");
		} else {
			confirmPasscode = confirmPasscode + s;
			updateDots(confirmPasscode);
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		passLayout = (RelativeLayout) findViewById(R.id.rll_activity_questionchangepin_pass);
		backgroundView = (ImageView) findViewById(R.id.img_activity_questionchangepin_background);
		dot1 = (ImageView) findViewById(R.id.img_activity_questionchangepin_dot1);
		dot2 = (ImageView) findViewById(R.id.img_activity_questionchangepin_dot2);
		dot3 = (ImageView) findViewById(R.id.img_activity_questionchangepin_dot3);
		dot4 = (ImageView) findViewById(R.id.img_activity_questionchangepin_dot4);
		btnNum1 = (Button) findViewById(R.id.btn_activity_questionchangepin_num1);
		btnNum2 = (Button) findViewById(R.id.btn_activity_questionchangepin_num2);
		btnNum3 = (Button) findViewById(R.id.btn_activity_questionchangepin_num3);
		btnNum4 = (Button) findViewById(R.id.btn_activity_questionchangepin_num4);
		btnNum5 = (Button) findViewById(R.id.btn_activity_questionchangepin_num5);
		btnNum6 = (Button) findViewById(R.id.btn_activity_questionchangepin_num6);
		btnNum7 = (Button) findViewById(R.id.btn_activity_questionchangepin_num7);
		btnNum8 = (Button) findViewById(R.id.btn_activity_questionchangepin_num8);
		btnNum9 = (Button) findViewById(R.id.btn_activity_questionchangepin_num9);
		btnNum0 = (Button) findViewById(R.id.btn_activity_questionchangepin_num0);
		doneText = (TextView) findViewById(R.id.txv_activity_questionchangepin_done);
		clearText = (TextView) findViewById(R.id.txv_activity_questionchangepin_clear);
		passcodeText = (TextView) findViewById(R.id.txv_activity_questionchangepin_pass);

		this.btnNum1.setOnClickListener(this);
		this.btnNum2.setOnClickListener(this);
		this.btnNum3.setOnClickListener(this);
		this.btnNum4.setOnClickListener(this);
		this.btnNum5.setOnClickListener(this);
		this.btnNum6.setOnClickListener(this);
		this.btnNum7.setOnClickListener(this);
		this.btnNum8.setOnClickListener(this);
		this.btnNum9.setOnClickListener(this);
		this.btnNum0.setOnClickListener(this);
		this.doneText.setOnClickListener(this);
		this.clearText.setOnClickListener(this);
		// These labels mark the first round; submitPasscode changes them to "Done" and "Confirm
		// passcode".
		this.doneText.setText("Next");
		this.passcodeText.setText("Create new passcode");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_changepin);

		loadBackground();
	}
}
