/*
 * Fills the grid from the stickers array through GridAdapter, and maps a tap back to that array
 * for the ItemDialog item callback.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of stickers. A tap hands the sticker to onItemAdded and closes the dialog.
 */
public class StickerInputDialog extends ItemDialog implements AdapterView.OnItemClickListener {
    /**
     * Grid positions index this array, so the adapter order and the onItemClick order agree.
     */
    private int[] stickers = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3};

    public StickerInputDialog(@NonNull Context context) {
        super(context, R.layout.sticker_dialog);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new GridAdapter(context, stickers, true));
        gridView.setOnItemClickListener(this);
    }

    /**
     * Only forwards to setOnItemAddedListener, so a sticker listener is the same listener every
     * item dialog uses.
     */
    protected void setOnStickerAddedListener(OnItemAddedListener onStickerAddedListener) {
        setOnItemAddedListener(onStickerAddedListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemAdded(BitmapFactory.decodeResource(getContext().getResources(), stickers[position]));
        dismiss();
    }
}
