/*
 * Robolectric tests of ActivityTheme. Applying wallpapers from its pager saves the choice, sets
 * the device wallpaper and changes the passcode screen's background. Its ad view stays hidden
 * until the stub's load report runs.
 */
package com.melsadex.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ios.screenlock.R;
import com.zalvabex.ads.PrefHelper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityThemeTest {

	// Runs the main looper until work done on other threads has come back, for at most 5 s
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Sleeping first gives background threads time to post their results, and idle then runs
		// them; on timeout it returns quietly and the next assertion fails.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void applyingTheSecondWallpaperSetsItEverywhere() throws Exception {
		ActivityTheme activity = Robolectric.buildActivity(ActivityTheme.class)
				.setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Each page is added at index 0, so the second page, made last, comes first
		View page = pager.getChildAt(0);
		View firstPage = pager.getChildAt(1);
		final ImageView image = (ImageView) page.findViewById(R.id.image);
		// The page image arrives only after waiting, then the loading view is gone and nothing has
		// been toasted.
		idleUntil(() -> image.getDrawable() != null);
		assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
		assertNull(ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.apply).performClick();

		int imageId = WallpaperData.imageIds[1];
		// The choice is saved under imageid as the drawable id in decimal text.
		assertEquals(String.valueOf(imageId), PrefHelper.getString(activity, "imageid"));
		assertEquals("Blur wallpaper loading...", ShadowToast.getTextOfLatestToast());
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(imageId));

		// The second wallpaper is also the passcode screen's default, so the first one shows the
		// choice is read
		firstPage.findViewById(R.id.apply).performClick();
		// A new passcode screen shows the saved choice as its background only after some waiting,
		// so the test polls for it.
		final ImageView background = (ImageView) Robolectric
				.buildActivity(ActivitySetCPasscode.class).setup().get()
				.findViewById(R.id.img_activity_questionchangepin_background);
		idleUntil(() -> background.getBackground() != null);
		// Robolectric records which resource a bitmap was decoded from, so this proves the first
		// wallpaper was used.
		assertEquals(WallpaperData.imageIds[0], shadowOf(((BitmapDrawable) background.getBackground())
				.getBitmap()).getCreatedFromResId());
	}

	@Test
	public void adViewShowsOnceItsAdLoads() {
		View adView = Robolectric.buildActivity(ActivityTheme.class).create()
				.get().findViewById(R.id.adView);
		// Only create has run and the looper has not idled, so the stub's posted load report is
		// still waiting.
		assertEquals(View.GONE, adView.getVisibility());

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, adView.getVisibility());
	}
}
