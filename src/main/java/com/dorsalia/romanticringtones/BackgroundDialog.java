/*
 * Fills the grid through GridThumbnailAdapter from the backgrounds array, and maps a tap back to
 * that array to feed the ItemDialog background callback.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of background pictures. A tap hands the picture to onBackgroundAdded and closes the dialog.
 */
public class BackgroundDialog extends ItemDialog implements AdapterView.OnItemClickListener {
    /**
     * Order matters: grid position i shows backgrounds[i], and onItemClick decodes that same
     * entry.
     */
    private int[] backgrounds = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3};

    public BackgroundDialog(@NonNull Context context) {
        super(context, R.layout.background_dialog);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new GridThumbnailAdapter(context, backgrounds));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Decodes the resource rather than reusing the grid thumbnail, so the listener gets the
        // picture at full size.
        onBackgroundAdded(BitmapFactory.decodeResource(getContext().getResources(), backgrounds[position]));
        dismiss();
    }
}
