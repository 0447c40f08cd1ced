/*
 * Base for dialogs that inflate a given layout and report what the user made to one
 * OnItemAddedListener. The setters for bitmaps, backgrounds and text all write the same field, so
 * the last one called receives every event. The onItemAdded, onBackgroundAdded and onTextAdded
 * helpers do nothing when no listener is set. onTextModified needs a listener to be set.
 */
package com.dorsalia.romanticringtones;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;

public class ItemDialog extends Dialog {
    private OnItemAddedListener onItemAddedListener;

    public ItemDialog(@NonNull Context context, @NonNull int layoutResID) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(layoutResID);
        // The window background is cleared to transparent, so only the layout's own views are
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Keeps the default dialog theme instead of the fullscreen one. Passing true leaves the
     * theme's window background in place.
     */
    public ItemDialog(@NonNull Context context, @NonNull int layoutResID, boolean hasCustomBackground) {
        super(context);
        setContentView(layoutResID);
        if (!hasCustomBackground)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void setOnItemAddedListener(OnItemAddedListener onItemAddedListener) {
        this.onItemAddedListener = onItemAddedListener;
    }

    protected void setOnBackgroundAddedListener(OnItemAddedListener onBackgroundAddedListener) {
        this.onItemAddedListener = onBackgroundAddedListener;
    }

    protected void onItemAdded(Bitmap bitmap) {
        if (onItemAddedListener != null)
            onItemAddedListener.onBitmapAdded(bitmap);
    }

    protected void onBackgroundAdded(Bitmap bitmap) {
        if (onItemAddedListener != null) {
            onItemAddedListener.onBackgroundAdded(bitmap);
        }
    }

    protected void setOnTextAddedListener(OnItemAddedListener onTextAddedListener) {
        this.onItemAddedListener = onTextAddedListener;
    }

    protected void onTextAdded(String text) {
        if (onItemAddedListener != null)
            onItemAddedListener.onTextAdded(text);
    }

    protected void onTextModified(String modifiedText, Typeface customFont, int textColor){
        onItemAddedListener.OnTextModified(modifiedText,customFont,textColor);
    }

    /**
     * OnTextModified carries the edited text together with its typeface and color. Nothing in this
     * class calls onTextColorChanged.
     */
    interface OnItemAddedListener {
        void onBitmapAdded(Bitmap bitmap);

        void onBackgroundAdded(Bitmap bitmap);

        void onTextAdded(String string);

        void OnTextModified(String modifiedText, Typeface typeface, int newColor);

        void onTextColorChanged(int newColor);
    }
}
