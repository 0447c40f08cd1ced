/*
 * Shows the bundled images in a grid, with a per-cell menu that either shares the picture or makes
 * it the app's background. The menu decodes the chosen resource at full size. Share writes it to a
 * PNG file and hands that file to UtilitiesFunctions.shareImage. The background choice goes to the
 * hosting activity, which must implement ItemDialog.OnItemAddedListener or the cast fails.
 */
package com.dorsalia.romanticringtones;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFragment extends Fragment implements OnListButtonClick {
    View rootView;
    /**
     * Cell positions index this array; the menu handler reads it with the Integer tag.
     */
    int[] images = {R.drawable.image_1, R.drawable.image_2, R.drawable.image_3};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.grid_layout, container, false);
        GridAdapter adapter = new GridAdapter(getActivity(), images);
        ((GridView) rootView.findViewById(R.id.grid_view)).setAdapter(adapter);
        adapter.setOnMenuItemClickListener(this);
        return rootView;
    }

    /**
     * The clicked view's tag holds the cell's position in images.
     */
    @Override
    public void onListMenuItemClicked(final View v) {
        PopupMenu menu = new PopupMenu(getActivity().getApplicationContext(), v);
        menu.getMenuInflater().inflate(R.menu.image_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Decoded before the switch so both actions use the same full-size bitmap; the tag
                // must be an Integer for the cast to succeed.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), images[(Integer) v.getTag()]);
                switch (menuItem.getItemId()) {
                    case R.id.share:
                        share(bitmap);
                        break;
                    case R.id.set_background:
                        ((ItemDialog.OnItemAddedListener) getActivity()).onBackgroundAdded(bitmap);
                        break;
                    default:
                }
                return true;
            }
        });
    }

    /**
     * Written outside the Constants.D_NAME folder, so the shared picture does not show in the gallery.
     */
    private void share(Bitmap bitmap) {
        // A fixed name, so each share overwrites the previous file.
        File file = new File(Environment.getExternalStorageDirectory(), "share.png");
        try {
            FileOutputStream ops = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output; the
            // format matches the image/png type that shareImage declares.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ops);
            ops.close();
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            // On a write failure the message is shown and nothing is shared.
            return;
        }
        UtilitiesFunctions.shareImage(this, file);
    }
}
