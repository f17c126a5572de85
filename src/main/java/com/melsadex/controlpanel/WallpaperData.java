package com.melsadex.controlpanel;

import com.ios.screenlock.R;

// The wallpapers offered by ActivityTheme, with their Universal Image Loader addresses
public class WallpaperData {
	public static final int[] imageIds = { R.drawable.a1, R.drawable.a2,
			R.drawable.a3 };
	public static final String[] imageUris = { "drawable://" + R.drawable.a1,
			"drawable://" + R.drawable.a2, "drawable://" + R.drawable.a3 };
}
