/*
 * Backs a thumbnail grid built from either drawable resource ids or image files, depending on
 * which constructor is used. Each cell shows a scaled bitmap. Unless the adapter is in dialog
 * mode, each cell also has a menu button tagged with the item's position or file path, and its
 * clicks go to one OnListButtonClick.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class GridAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;
    private int[] imgItem;
    /**
     * Only the three-argument int[] constructor can set this. The file constructor leaves it
     * false, so file grids always show the menu button.
     */
    private boolean isDialog;
    /**
     * Switches getCount and getView over to the files array. Both int[] constructors leave it
     * false and files null.
     */
    private boolean isFileList;
    private File[] files;
    OnListButtonClick onListButtonClick;

    public GridAdapter(Context context, int[] imgItem) {
        this.mContext = context;
        this.imgItem = imgItem;
    }
    public GridAdapter(Context context, int[] imgItem, boolean isDialog){
        this.mContext = context;
        this.imgItem = imgItem;
        this.isDialog = isDialog;
    }
    public GridAdapter(Context context,File[] files, boolean isFileList){
        this.mContext = context;
        this.files = files;
        this.isFileList = isFileList;
    }

    @Override
    public int getCount() {
        if (isFileList){
           // A null files array counts as an empty grid, so no cell is requested.
           return files!= null ? files.length: 0;
        }else {
            return imgItem.length;
        }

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
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.grid_item, null,
                    false);
        }
        ImageView imgview = (ImageView) convertView.findViewById(R.id.i_item);
        if (isFileList){
            // Each file is decoded at full size on every bind, before UtilitiesFunctions scales
            // it.
            Bitmap bitmap = BitmapFactory.decodeFile(files[position].getAbsolutePath());
            imgview.setImageBitmap(UtilitiesFunctions.getScaledBitmap(bitmap));
        }else {
            imgview.setImageBitmap(UtilitiesFunctions.getScaledBitmap(mContext.getResources(), imgItem[position]));
        }

        if(!isDialog){
            if (isFileList){
                // The tag's type tells the listener what was clicked: a String path for files, an
                // Integer position for resources.
                convertView.findViewById(R.id.menu_button).setTag(files[position].getAbsolutePath());
            }else {
                convertView.findViewById(R.id.menu_button).setTag(position);
            }
            convertView.findViewById(R.id.menu_button).setOnClickListener(this);
        }
        else
            convertView.findViewById(R.id.menu_button).setVisibility(View.GONE);

        return convertView;
    }

    public void setOnMenuItemClickListener(OnListButtonClick onListButtonClick){
        this.onListButtonClick = onListButtonClick;
    }

    @Override
    public void onClick(View v) {
onListButtonClick.onListMenuItemClicked(v);
    }
}
