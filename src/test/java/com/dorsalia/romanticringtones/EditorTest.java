/*
 * Drives the editor tab end to end under Robolectric with native graphics, so drawing produces
 * real pixels that the checks read back. The helpers press a toolbar button and fetch the dialog
 * it opened, touch a view, and render the drawing space into a bitmap. Each test then checks what
 * the drawing shows or what Save writes to the Constants.D_NAME folder.
 */
package com.dorsalia.romanticringtones;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The fill of sticker_2's inner square, as read from the rendered pixels.
     */
    private static final int STICKER_GREEN = 0xFF2E7D32;
    private final EditorFragment fragment = Tabs.open(R.id.editor);
    private final View drawing = fragment.getView().findViewById(R.id.drawing_space);

    /**
     * Idles the main looper so that work posted by the click has run before the newest dialog is
     * fetched.
     */
    private Dialog press(int buttonId) {
        fragment.getView().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean touch(View view, float x, float y) {
        // Sends only a down event at (x, y); the result tells whether the view handled it.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private Bitmap shown() {
        Bitmap shown = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(shown));
        return shown;
    }

    /**
     * The pixel that the drawing space shows at its centre, moved by dx.
     */
    private int shownAt(int dx) {
        Bitmap shown = shown();
        // For example, a dx of minus half the width reads the pixel at the left edge, x = 0.
        return shown.getPixel(shown.getWidth() / 2 + dx, shown.getHeight() / 2);
    }

    private boolean shows(int colour) {
        Bitmap shown = shown();
        // Needs an exact ARGB match; edge pixels blended to another colour do not count.
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addSticker() {
        Dialog dialog = press(R.id.add_sticker);
        // Cell 1 is sticker_2, the sticker the colour checks rely on.
        Tabs.tap((GridView) dialog.findViewById(R.id.grid_view), 1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBackgroundFillsTheDrawingSpace() {
        Dialog dialog = press(R.id.add_background);
        Tabs.tap((GridView) dialog.findViewById(R.id.grid_view), 1);
        assertFalse(dialog.isShowing());
        assertEquals(0xFFB3E5FC, shownAt(0));
        // The left edge shows the same colour as the centre, so the background covers the full
        // width.
        assertEquals(0xFFB3E5FC, shownAt(-drawing.getWidth() / 2));
    }

    @Test
    public void aStickerLandsAs256By256() {
        addSticker();
        // sticker_2 is a square 12 pixels in from each side of 128, so 24 of 256 once scaled.
        assertEquals(STICKER_GREEN, shownAt(100));
        assertEquals(Color.WHITE, shownAt(110));
    }

    @Test
    public void textIsAddedPlainOrInThePickedColourButNotEmpty() {
        Dialog dialog = press(R.id.add_text);
        // With the field empty, Add must leave the dialog open and draw nothing.
        dialog.findViewById(R.id.add).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(shows(Color.BLACK));
        ((EditText) dialog.findViewById(R.id.text)).setText("Love");
        dialog.findViewById(R.id.add).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shows(Color.BLACK));

        dialog = press(R.id.add_text);
        ((EditText) dialog.findViewById(R.id.text)).setText("You");
        dialog.findViewById(R.id.colour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.picker);
        // The top centre of the picker reports cyan, as the colour dialog test below checks.
        touch(picker, picker.getWidth() / 2f, 1);
        dialog.findViewById(R.id.add).performClick();
        // Only coloured text draws cyan, so this shows the picked colour reached the text.
        assertTrue(shows(Color.CYAN));
    }

    @Test
    public void theColourDialogReportsPickerAndSliderChangesAsArgb() {
        press(R.id.add_text).findViewById(R.id.colour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorDialog colours = (ColorDialog) ShadowDialog.getLatestDialog();
        final int[] reported = new int[1];
        colours.setOnColorChangeListener(new ItemStateChangeListener() {
            @Override
            public void onItemColorChanged(int itemColor) {
                reported[0] = itemColor;
            }
        });
        View picker = colours.findViewById(R.id.picker);
        touch(picker, picker.getWidth() / 2f, 1);
        assertEquals(Color.CYAN, reported[0]);
        View alpha = colours.findViewById(R.id.v_alpha_slider);
        touch(alpha, alpha.getWidth() / 2f, 1);
        // Halfway along the alpha slider sets alpha to 0x80 and keeps the cyan channels.
        assertEquals(0x8000FFFF, reported[0]);
        touch(colours.findViewById(R.id.v_lightness_slider), 0, 1);
        // The left end of the lightness slider turns the colour black, while the alpha set before
        // stays.
        assertEquals(0x80000000, reported[0]);
    }

    @Test
    public void aPickedPhotoLandsOnTheDrawingSpace() throws Exception {
        Activity activity = fragment.getActivity();
        press(R.id.add_photo);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a 64 by 64 blue PNG to the output path that the pick intent carries, then
        // delivers a successful result.
        try (FileOutputStream out = new FileOutputStream(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(Color.BLUE, shownAt(0));
        // The test expects white 40 pixels right of centre, beyond the photo's edge.
        assertEquals(Color.WHITE, shownAt(40));
    }

    @Test
    public void saveWritesA512By512PngOfTheDrawingAndUnlocks() {
        // Runs AsyncTask work on the calling thread, so the save has finished before the toast and
        // file checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        addSticker();
        press(R.id.save);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), Constants.D_NAME).listFiles();
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(512, picture.getWidth());
        assertEquals(512, picture.getHeight());
        // Sticker green at the centre and white in a corner show the sticker was drawn centred
        // onto a white picture.
        assertEquals(STICKER_GREEN, picture.getPixel(256, 256));
        assertEquals(Color.WHITE, picture.getPixel(5, 5));
        // A handled touch after saving shows the drawing space accepts input again.
        assertTrue(touch(drawing, drawing.getWidth() / 2f, drawing.getHeight() / 2f));
    }
}
