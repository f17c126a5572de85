/*
 * Sets the device wallpaper from a drawable whose resource id arrives as decimal text.
 */
package com.zalvabex.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import java.io.IOException;

public final class WallpaperSetter {

    /**
     * Sets the drawable with the given resource id as the device wallpaper.
     */
    public static void setWallpaper(Context context, String imageId) {
        try {
            // Non-numeric text throws NumberFormatException to the caller; only IOException is
            // caught and logged.
            WallpaperManager.getInstance(context).setResource(Integer.parseInt(imageId));
        } catch (IOException e) {
            Log.e("WallpaperSetter", "Wallpaper not set", e);
        }
    }
}
