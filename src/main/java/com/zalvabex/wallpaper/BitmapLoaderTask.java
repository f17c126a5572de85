/*
 * Decodes one drawable on AsyncTask's background thread and passes the result to a BitmapCallback
 * given at construction. Call execute with at least one resource id; only the first is used.
 */
package com.zalvabex.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Decodes a drawable off the main thread and hands the bitmap to the callback on the main thread.
 */
public class BitmapLoaderTask extends AsyncTask<Integer, Void, Bitmap> {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final Context context;
    private final BitmapCallback callback;

    public BitmapLoaderTask(Context context, BitmapCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Integer... imageIds) {
        // decodeResource gives null when the resource cannot be decoded, and the callback then
        // receives null.
        return BitmapFactory.decodeResource(context.getResources(), imageIds[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }
}
