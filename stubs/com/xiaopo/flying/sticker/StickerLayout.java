// Replacement for the sticker library's layout (see README): a view that draws its stickers over its
// own background, each new one in its middle; a touch drags the sticker under it unless the layout
// is locked.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerLayout extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private boolean locked;
    private Sticker dragged;
    private float lastX, lastY;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImageSticker(Bitmap bitmap) {
        add(new Sticker(bitmap));
    }

    public void addTextSticker(String text) {
        addModifiedText(text, Typeface.DEFAULT, Color.BLACK);
    }

    public void addModifiedText(String text, Typeface typeface, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
        add(new Sticker(text, paint));
    }

    private void add(Sticker sticker) {
        sticker.left = (getWidth() - sticker.getWidth()) / 2;
        sticker.top = (getHeight() - sticker.getHeight()) / 2;
        stickers.add(sticker);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    /**
     * Only drags stickers. The library's StickerView also zooms, flips and deletes stickers by
     * touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (Sticker sticker : stickers) {
                if (sticker.contains(event.getX(), event.getY())) {
                    dragged = sticker;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.left += event.getX() - lastX;
            dragged.top += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }
}
