// Replacement for the sticker library's Sticker (see README): a picture or a line of text that a
// StickerLayout draws with its top left corner at (left, top).
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A concrete class placed only by left and top. The library's Sticker is abstract and placed by a
 * matrix that can also scale and rotate it.
 */
public class Sticker {
    private final Bitmap bitmap;
    private final String text;
    private final Paint paint;
    float left, top;

    Sticker(Bitmap bitmap) {
        this(bitmap, null, null);
    }

    Sticker(String text, Paint paint) {
        this(null, text, paint);
    }

    private Sticker(Bitmap bitmap, String text, Paint paint) {
        this.bitmap = bitmap;
        this.text = text;
        this.paint = paint;
    }

    float getWidth() {
        return bitmap != null ? bitmap.getWidth() : paint.measureText(text);
    }

    float getHeight() {
        return bitmap != null ? bitmap.getHeight() : paint.getFontSpacing();
    }

    boolean contains(float x, float y) {
        return x >= left && x < left + getWidth() && y >= top && y < top + getHeight();
    }

    void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, left, top, null);
        } else {
            canvas.drawText(text, left, top - paint.ascent(), paint);
        }
    }
}
