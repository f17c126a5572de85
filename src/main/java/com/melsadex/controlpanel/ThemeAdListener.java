/*
 * Shows the theme screen's banner only after an ad has loaded successfully.
 */
package com.melsadex.controlpanel;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class ThemeAdListener extends AdListener {
	final ActivityTheme theme;
	final AdView adView;

	ThemeAdListener(ActivityTheme theme, AdView view) {
		this.theme = theme;
		this.adView = view;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.adView.setVisibility(View.VISIBLE);
	}
}
