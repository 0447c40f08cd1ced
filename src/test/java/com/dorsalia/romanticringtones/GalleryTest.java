/*
 * Checks that the gallery tab lists the files in the Constants.D_NAME folder, and that a cell's
 * Share menu sends that same file.
 */
package com.dorsalia.romanticringtones;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), Constants.D_NAME);

    private GridView openGallery() {
        return (GridView) Tabs.open(R.id.gallery).getView().findViewById(R.id.grid_view);
    }

    @Test
    public void aMissingFolderShowsNoPicture() {
        // Nothing is written first, so the grid must be empty rather than failing.
        assertEquals(0, openGallery().getCount());
    }

    @Test
    public void savedPicturesShowAndShareTheTappedFile() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"1.png", "2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Any valid PNG will do; only the count and the shared path are checked.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        GridView grid = openGallery();
        assertEquals(2, grid.getChildCount());
        Tabs.pickFromMenu(grid, 1, R.id.share);
        Intent shared = Tabs.shared((android.app.Activity) grid.getContext());
        assertEquals("image/png", shared.getType());
        // Indexes listFiles the same way the fragment built its grid, so cell 1 and file 1 match
        // only while both listings come back in the same order.
        assertEquals(Uri.fromFile(folder.listFiles()[1]), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
