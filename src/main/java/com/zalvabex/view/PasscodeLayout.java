/*
 * A four-digit passcode keypad for a lock screen. It unlocks when the typed code matches the
 * stored "Passcode" preference. create inflates the layout and stores the parent container and
 * context in static fields, which show, hide and every preference read depend on, so create must
 * run first. onFinishInflate binds the dot images and buttons and routes every click through
 * keyListener. Each digit goes through appendDigit into updateDots. At four digits, a mismatch
 * shakes the dot row, vibrates and clears the input. A match plays a sound, clears the input and
 * tears down the lock screen service and activity.
 */
package com.zalvabex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ios.screenlock.R;
import com.melsadex.controlpanel.ActivityLockScreen;
import com.melsadex.controlpanel.ServiceLockscreenView;
import com.zalvabex.ads.PrefHelper;
import com.zalvabex.ads.PasscodeShaker;
import com.zalvabex.ads.ToastHelper;
import com.zalvabex.ads.Vibration;

public class PasscodeLayout extends RelativeLayout {

    /**
     * Static and reassigned by every create call, so all instances share the most recent container
     * and context.
     */
    private static ViewGroup parentContainer;
    private static Context context;
    private RelativeLayout passRow;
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
    private TextView clearButton;
    private TextView emergencyButton;
    private TextView passTextView;
    /**
     * Digits typed so far; the four dots mirror its length.
     */
    private String enteredPasscode;

    public PasscodeLayout(Context context) {
        super(context);
        this.enteredPasscode = "";
    }

    public PasscodeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.enteredPasscode = "";
    }

    public PasscodeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.enteredPasscode = "";
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the static context may not be an Activity; starting
     * an activity from a non-activity context requires that flag.
     */
    private void callEmergency() {
        Intent intent = new Intent(
                "com.android.phone.EmergencyDialer.DIAL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static PasscodeLayout create(
            final Context context, final ViewGroup parentContainer) {
        // attachToRoot is false, so the view is not yet in the container; attach adds it later.
        // The cast needs the layout's root element to be a PasscodeLayout.
        PasscodeLayout result = (PasscodeLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_passcode, parentContainer, false);
        PasscodeLayout.parentContainer = parentContainer;
        PasscodeLayout.context = context;
        return result;
    }

    private void attach() {
        PasscodeLayout.parentContainer.addView(this);
        // Visibility is taken from preferences each time the view is attached.
        this.updateVisibility();
    }

    private void clearInput() {
        this.enteredPasscode = "";
        // The empty string makes updateDots reset all four dots to the open image.
        this.updateDots(this.enteredPasscode);
    }

    public void appendDigit(final String s) {
        // Four digits are the limit. After a fourth digit updateDots normally empties the input,
        // so this toast appears only if the field was left at length 4, such as when the mismatch
        // handling throws before clearing.
        if (this.enteredPasscode.length() > 3) {
            ToastHelper.show(context, "4 Digit Only");
        } else {
            this.enteredPasscode += s;
            this.updateDots(this.enteredPasscode);
            // Preference values are compared case-insensitively, so "yes" and "YES" also enable
            // the key vibration.
            if (PrefHelper.getString(PasscodeLayout.context,
                    "Vibrate").equalsIgnoreCase("Yes")) {
                Vibration.vibrateKeyPress(PasscodeLayout.context);
            }
        }
    }

    /**
     * Each length fills just one dot and leaves the others as earlier calls set them. The display
     * is only right when the input grows one digit at a time from empty. For example, typing "1"
     * then "2" fills dot1 and then dot2, while only length 0 restores all four.
     */
    private void updateDots(final String s) {
        // Default dot image
        if (s.length() == 0) {
            Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    R.drawable.open_dot)).getBitmap();
            dot1.setImageBitmap(bitmap);
            dot2.setImageBitmap(bitmap);
            dot3.setImageBitmap(bitmap);
            dot4.setImageBitmap(bitmap);
        }
        // dot 1 image
        if (s.length() == 1) {
            Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    R.drawable.feelpass)).getBitmap();
            dot1.setImageBitmap(bitmap);
        }
        // dot 2 image
        if (s.length() == 2) {
            Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    R.drawable.feelpass)).getBitmap();
            dot2.setImageBitmap(bitmap);
        }
        // dot 3 image
        if (s.length() == 3) {
            Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    R.drawable.feelpass)).getBitmap();
            dot3.setImageBitmap(bitmap);
        }
        // dot 4 image
        if (s.length() == 4) {
            Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(
                    R.drawable.feelpass)).getBitmap();
            dot4.setImageBitmap(bitmap);

            // Comparison ignores case; for an all-digit code this is the same as exact equality.
            if (!this.enteredPasscode.equalsIgnoreCase(PrefHelper.getString(
                    PasscodeLayout.context, "Passcode"))) {
                // Exceptions from the shake or vibration are swallowed; if one is thrown before
                // the reset, the four digits stay entered and further keys only toast.
                try {
                    PasscodeShaker.shake(PasscodeLayout.context, this.passRow);
                    if (PrefHelper.getString(PasscodeLayout.context,
                            "Vibrate").equalsIgnoreCase("Yes")) {
                        Vibration.vibrateError(PasscodeLayout.context);
                    }
                    this.enteredPasscode = "";
                    // Recursing with the empty string reopens all four dots after a wrong code.
                    this.updateDots(this.enteredPasscode);
                } catch (Exception ex) {
                }

            } else {
                if (PrefHelper.getString(PasscodeLayout.context,
                        "Screen_Sound").equalsIgnoreCase("Yes")) {
                    // MediaPlayer.create returns null when the sound cannot be prepared, so
                    // playback is skipped. Otherwise the player releases itself when playback
                    // completes.
                    MediaPlayer unlockSound = MediaPlayer.create(
                            PasscodeLayout.context, R.raw.unlock);
                    if (unlockSound != null) {
                        unlockSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer player) {
                                player.release();
                            }
                        });
                        unlockSound.start();
                    }
                }
                // Input is cleared before unlocking so a later show starts with empty dots.
                this.enteredPasscode = "";
                this.updateDots(this.enteredPasscode);
                ServiceLockscreenView.unlock();
                // The service stop and activity finish run only while a lock screen activity
                // instance exists. The casts here and on the onDestroy call need the context
                // passed to create to be a ServiceLockscreenView, or a ClassCastException is
                // thrown.
                if (ActivityLockScreen.getInstance() != null) {
                    ((ServiceLockscreenView) PasscodeLayout.context)
                            .stopService(new Intent(
                                    ActivityLockScreen.getInstance(),
                                    ServiceLockscreenView.class));
                    ActivityLockScreen.getInstance().finish();
                }
                ((ServiceLockscreenView) PasscodeLayout.context).onDestroy();
            }
        }
    }

    /**
     * Hidden when "SetPasscode" is "NO" or "0" ignoring case; any other stored value shows the
     * keypad.
     */
    private void updateVisibility() {
        if (PrefHelper.getString(PasscodeLayout.context,
                "SetPasscode").equalsIgnoreCase("NO")
                || PrefHelper.getString(PasscodeLayout.context,
                "SetPasscode").equalsIgnoreCase("0")) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaches from the shared container without clearing entered digits.
     */
    public void hide() {
        PasscodeLayout.parentContainer.removeView(this);
        this.clearFocus();
    }

    /**
     * Runs once inflation finishes, so the view references below are valid only after this point;
     * digit, clear and emergency views all share one listener.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.passRow = (RelativeLayout) this
                .findViewById(R.id.rll_layout_passcode_pass);
        this.dot1 = (ImageView) this
                .findViewById(R.id.img_layout_passcode_dot1);
        this.dot2 = (ImageView) this
                .findViewById(R.id.img_layout_passcode_dot2);
        this.dot3 = (ImageView) this
                .findViewById(R.id.img_layout_passcode_dot3);
        this.dot4 = (ImageView) this
                .findViewById(R.id.img_layout_passcode_dot4);
        this.btnNum1 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num1);
        this.btnNum2 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num2);
        this.btnNum3 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num3);
        this.btnNum4 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num4);
        this.btnNum5 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num5);
        this.btnNum6 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num6);
        this.btnNum7 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num7);
        this.btnNum8 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num8);
        this.btnNum9 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num9);
        this.btnNum0 = (Button) this
                .findViewById(R.id.btn_layout_passcode_num0);
        this.clearButton = (TextView) this
                .findViewById(R.id.txv_layout_passcode_clear);
        this.emergencyButton = (TextView) this
                .findViewById(R.id.txv_layout_passcode_emergency);
        this.passTextView = (TextView) this
                .findViewById(R.id.txv_layout_passcode_pass);

        this.btnNum1.setOnClickListener(this.keyListener);
        this.btnNum2.setOnClickListener(this.keyListener);
        this.btnNum3.setOnClickListener(this.keyListener);
        this.btnNum4.setOnClickListener(this.keyListener);
        this.btnNum5.setOnClickListener(this.keyListener);
        this.btnNum6.setOnClickListener(this.keyListener);
        this.btnNum7.setOnClickListener(this.keyListener);
        this.btnNum8.setOnClickListener(this.keyListener);
        this.btnNum9.setOnClickListener(this.keyListener);
        this.btnNum0.setOnClickListener(this.keyListener);
        this.emergencyButton.setOnClickListener(this.keyListener);
        this.clearButton.setOnClickListener(this.keyListener);
    }

    /**
     * Buttons are matched by reference, with the first match handled and the rest skipped. Each
     * digit button appends its own digit, clear empties the input, and emergency opens the dialer.
     */
    public View.OnClickListener keyListener = new View.OnClickListener() {
        public void onClick(final View view) {
            if (view == PasscodeLayout.this.btnNum1) {
                PasscodeLayout.this.appendDigit("1");
            } else {
                if (view == PasscodeLayout.this.btnNum2) {
                    PasscodeLayout.this.appendDigit("2");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum3) {
                    PasscodeLayout.this.appendDigit("3");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum4) {
                    PasscodeLayout.this.appendDigit("4");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum5) {
                    PasscodeLayout.this.appendDigit("5");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum6) {
                    PasscodeLayout.this.appendDigit("6");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum7) {
                    PasscodeLayout.this.appendDigit("7");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum8) {
                    PasscodeLayout.this.appendDigit("8");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum9) {
                    PasscodeLayout.this.appendDigit("9");
                    return;
                }
                if (view == PasscodeLayout.this.btnNum0) {
                    PasscodeLayout.this.appendDigit("0");
                    return;
                }
                if (view == PasscodeLayout.this.clearButton) {
                    PasscodeLayout.this.clearInput();
                    return;
                }
                if (view == PasscodeLayout.this.emergencyButton) {
                    PasscodeLayout.this.callEmergency();
                }
            }
        }
    };

    /**
     * attach adds the view to the container before focus and layout are requested, since both need
     * the view in the hierarchy.
     */
    public void show() {
        this.attach();
        this.requestFocus();
        this.requestLayout();
    }

}
