/*
 * Turns a list of ListModel rows into list_ui views showing the row's icon and title. Each row
 * also has a menu button tagged with its position, and button clicks go to one OnListButtonClick.
 * In SMS mode the icon keeps its own colors; otherwise it is tinted white.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<ListModel> implements View.OnClickListener{

    private Context mContext;
    private ArrayList<ListModel> listModels;
    private OnListButtonClick onListButtonClick;
    /**
     * Only the FragmentActivity constructor can set this. The Context constructor leaves it false,
     * so that adapter's icons are tinted.
     */
    boolean isSms = false;

    public ListAdapter(@NonNull Context context,  ArrayList<ListModel> listModels) {
        super(context, R.layout.list_ui, listModels);
        this.listModels = listModels;
        this.mContext = context;
    }

     public ListAdapter(FragmentActivity context, ArrayList<ListModel> listModels, boolean isSms) {
        super(context, R.layout.list_ui,listModels);
        this.listModels = listModels;
        this.mContext = context;
        this.isSms = isSms;

    }

    @Override
    public int getCount() {
        // Reads the size straight from listModels, the same list that was passed to the
        // superclass.
        return listModels.size();
    }

    public void setOnMenuItemClicked(OnListButtonClick onListButtonClick) {
        this.onListButtonClick = onListButtonClick;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_ui, parent,
                    false);
        }
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(listModels.get(position).icon);
        if (!isSms)((ImageView) convertView.findViewById(R.id.icon)).setColorFilter(Color.WHITE);
        ((TextView) convertView.findViewById(R.id.title)).setText(listModels.get(position).titleText);
        // The tag is an Integer position, so the listener reads v.getTag() to find which row's
        // button was pressed.
        convertView.findViewById(R.id.menu_button).setTag(position);
        convertView.findViewById(R.id.menu_button).setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // setOnMenuItemClicked must be called before any menu button is clicked.
        onListButtonClick.onListMenuItemClicked(v);
    }
}
