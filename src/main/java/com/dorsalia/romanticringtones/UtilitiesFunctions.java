package com.dorsalia.romanticringtones;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UtilitiesFunctions {
    /**
     * Longer side of a grid thumbnail, in pixels.
     */
    private static final int THUMBNAIL_SIZE = 200;

    /**
     * Scales the picture so that its longer side is THUMBNAIL_SIZE, keeping its proportions.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap) {
        float scale = (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap getScaledBitmap(Resources resources, int id) {
        return getScaledBitmap(BitmapFactory.decodeResource(resources, id));
    }
}
