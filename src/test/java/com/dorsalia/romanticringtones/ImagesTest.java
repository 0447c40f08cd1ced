/*
 * Checks the images tab: one grid cell per bundled image, Share sending a PNG copy of the chosen
 * picture, and Set background putting the picture on the activity's container.
 */
package com.dorsalia.romanticringtones;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
    private final ImageFragment fragment = Tabs.open(R.id.images);
    private final GridView grid = (GridView) fragment.getView().findViewById(R.id.grid_view);

    @Test
    public void theGridHasOneCellPerPicture() {
        // images is package-visible, so the count can be read straight from the fragment.
        assertEquals(fragment.images.length, grid.getChildCount());
    }

    @Test
    public void shareSendsThePictureAsPng() {
        // Cell 1 is image_2, so the file sent must match it in size and in its first pixel.
        Tabs.pickFromMenu(grid, 1, R.id.share);
        Intent shared = Tabs.shared(fragment.getActivity());
        assertEquals("image/png", shared.getType());
        Bitmap sent = BitmapFactory.decodeFile(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        Bitmap picture = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.image_2);
        assertEquals(picture.getWidth(), sent.getWidth());
        assertEquals(picture.getHeight(), sent.getHeight());
        assertEquals(picture.getPixel(0, 0), sent.getPixel(0, 0));
    }

    @Test
    public void setAsBackgroundShowsThePictureBehindTheTabs() {
        // Cell 2 is image_3; the bitmap behind the tabs must equal it pixel for pixel, as sameAs
        // compares.
        Tabs.pickFromMenu(grid, 2, R.id.set_background);
        BitmapDrawable background = (BitmapDrawable) fragment.getActivity().findViewById(R.id.container).getBackground();
        assertTrue(background.getBitmap().sameAs(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.image_3)));
    }
}
