/*
 * Lists the files in the Constants.D_NAME folder on external storage as a grid, and shares the
 * chosen file as an image through each cell's menu. The adapter calls onListMenuItemClicked with
 * the cell's view, and that view's tag leads back to the file.
 */
package com.dorsalia.romanticringtones;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;

import java.io.File;

/**
 * The pictures that Save wrote into the Constants.D_NAME folder.
 */
public class GalleryFragmnet extends Fragment implements OnListButtonClick {
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.grid_layout, container, false);
        // The folder is listed again each time the view is created, so files written since the
        // last visit show up; File.listFiles promises no particular order.
        File[] files = new File(Environment.getExternalStorageDirectory(), Constants.D_NAME).listFiles();
        GridAdapter adapter = new GridAdapter(getActivity(), files, true);
        ((GridView) rootView.findViewById(R.id.grid_view)).setAdapter(adapter);
        adapter.setOnMenuItemClickListener(this);
        return rootView;
    }

    /**
     * The clicked view's tag holds the file's absolute path.
     */
    @Override
    public void onListMenuItemClicked(final View v) {
        PopupMenu menu = new PopupMenu(getActivity().getApplicationContext(), v);
        menu.getMenuInflater().inflate(R.menu.text_menu, menu.getMenu());
        menu.show();
        // Any item other than Share is consumed and does nothing; returning true marks the click
        // handled.
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.share) {
                    UtilitiesFunctions.shareImage(GalleryFragmnet.this, new File(v.getTag().toString()));
                }
                return true;
            }
        });
    }
}
