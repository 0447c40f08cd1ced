/*
 * Backs a grid of plain ImageViews, one per drawable resource id, each showing a scaled copy of
 * that resource.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridThumbnailAdapter extends BaseAdapter{
    private Context mContext;
    private int[] IMG_IDS;

    public GridThumbnailAdapter(Context context, int[] imgIds) {
        this.mContext = context;
        this.IMG_IDS = imgIds;
    }

    @Override
    public int getCount() {
        return IMG_IDS.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgview;
        // A new ImageView is built and the resource decoded on every call, because convertView is
        // not reused. Scrolling therefore repeats the decode for each cell shown.
        imgview = new ImageView(mContext);
        imgview.setImageBitmap(UtilitiesFunctions.getScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), IMG_IDS[position])));
        return imgview;
    }
}
