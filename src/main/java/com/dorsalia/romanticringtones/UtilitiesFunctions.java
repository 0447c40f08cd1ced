/*
 * Static helpers shared by the fragments and dialogs: thumbnail scaling for the grids, and an
 * image share that wraps a file in a send intent.
 */
package com.dorsalia.romanticringtones;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;

public class UtilitiesFunctions {
    /**
     * Longer side of a grid thumbnail, in pixels.
     */
    private static final int THUMBNAIL_SIZE = 200;

    /**
     * Scales the picture so that its longer side is THUMBNAIL_SIZE, keeping its proportions.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap) {
        // For a 400 by 100 picture the scale is 200/400 = 0.5, giving 200 by 50.
        float scale = (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Each side is kept at least 1 pixel: in a 1000 by 2 picture the short side scales to 0.4,
        // which would round to 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap getScaledBitmap(Resources resources, int id) {
        return getScaledBitmap(BitmapFactory.decodeResource(resources, id));
    }

    /**
     * Offers the PNG file to other apps through a chooser started from the fragment.
     */
    public static void shareImage(Fragment fragment, File file) {
        Intent mIntent = new Intent(Intent.ACTION_SEND);
        // The stream is a plain file URI of the path, not a content URI.
        mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        mIntent.setType("image/png");
        fragment.startActivity(Intent.createChooser(mIntent, "Share Image With"));
    }
}
