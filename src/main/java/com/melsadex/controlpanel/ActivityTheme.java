/*
 * Shows a swipeable gallery of wallpapers and lets the user apply one, with a banner ad below.
 * onCreate builds the shared display options, initialises the static ImageLoader and attaches
 * ThemePagerAdapter. Each page loads WallpaperData.imageUris[position] into its image. The page's
 * apply button uses the same position to pick from WallpaperData.imageIds, stores the id under
 * "imageid" and hands it to WallpaperSetter. ActivitySetCPasscode reads that "imageid" for its
 * background.
 */
package com.melsadex.controlpanel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ios.screenlock.R;
import com.zalvabex.wallpaper.WallpaperSetter;
import com.zalvabex.ads.ToastHelper;
import com.zalvabex.ads.PrefHelper;

public class ActivityTheme extends Activity {

	public static ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	SharedPreferences prefs;
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_layout);

		prefs = getSharedPreferences("sharepreference",
				Context.MODE_MULTI_PROCESS);

		// Empty or failed URIs fall back to R.mipmap.icon. RGB_565 stores 2 bytes per pixel
		// instead of 4, and each image fades in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.mipmap.icon)
		.showImageOnFail(
				R.mipmap.icon)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		// This must run before the adapter below asks the loader to display any page.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		pager = (ViewPager) findViewById(R.id.pager);
		ThemePagerAdapter pagerAdapter = new ThemePagerAdapter();
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);

		AdView adView = (AdView) findViewById(R.id.adView);
		// ThemeAdListener makes the banner visible once an ad has loaded.
		adView.setAdListener(new ThemeAdListener(this, adView));
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_exit0,
				R.anim.animation_exit);
	}

	private class ThemePagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		ThemePagerAdapter() {
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// The page count comes from imageUris, while the apply button indexes imageIds with
			// the same position, so both arrays must be at least this long.
			return WallpaperData.imageUris.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// The layout is inflated without attaching it so it can be added at index 0 below and
			// returned as the page key. isViewFromObject and destroyItem rely on that same view.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
					false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			final Button btn_Apply = (Button) imageLayout
					.findViewById(R.id.apply);

			btn_Apply.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is captured at page creation, so each button always applies its
					// own page's image.
					int imageId = WallpaperData.imageIds[position];
					ToastHelper.show(ActivityTheme.this,
							"Blur wallpaper loading...");
					// The id is stored as a string; ActivitySetCPasscode parses it back with
					// Integer.valueOf.
					PrefHelper.putString(
							ActivityTheme.this,
							"imageid", String.valueOf(imageId));
					WallpaperSetter.setWallpaper(getApplication(),
							String.valueOf(imageId));

				}
			});
			imageLoader.displayImage(
					WallpaperData.imageUris[position], imageView, displayOptions,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							// Each failure type is mapped to a short message shown as a toast. The
							// spinner is hidden whether loading fails or completes.
							String message = null;
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							}
							Toast.makeText(ActivityTheme.this, message,
									Toast.LENGTH_SHORT).show();

							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}
}
