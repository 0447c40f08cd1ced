/*
 * Runs the image editor, whose drawing_space StickerLayout collects a background, picked photos,
 * stickers and text, and is then saved. Toolbar clicks open dialogs that call back into this
 * fragment through ItemDialog.OnItemAddedListener. Each callback looks up drawing_space in
 * rootView and changes it. Photos go through a system pick-and-crop activity that writes to a temp
 * file in external storage, and onActivityResult decodes that file. An interstitial ad is loaded
 * when the view is created, shown when ready before the background dialog and before saving, and
 * requested again each time it closes.
 */
package com.dorsalia.romanticringtones;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.IOException;

public class EditorFragment extends Fragment implements ItemDialog.OnItemAddedListener,StickerView.OnStickerOperationListener,ItemStateChangeListener,View.OnClickListener {
               /**
                * Set in onCreateView. Every callback finds drawing_space through it, so none may
                * run before the view is created.
                */
               View rootView;
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.editor_layout,container,false);
        initLayout();
        interstitialAd = new InterstitialAd(rootView.getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_Ad));
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // A fresh request after each close gives the next background or save click a loaded ad to
        // show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest ad = new AdRequest.Builder().build();
                interstitialAd.loadAd(ad);
            }

        });
        return rootView;

    }

    /**
     * All five toolbar buttons share this fragment as listener, and onClick tells them apart by
     * view id.
     */
    private void initLayout() {
        ImageView addBackground = (ImageView) rootView.findViewById(R.id.add_background);
        ImageView addPhoto = (ImageView) rootView.findViewById(R.id.add_photo);
        ImageView addText = (ImageView) rootView.findViewById(R.id.add_text);
        ImageView save = (ImageView) rootView.findViewById(R.id.save);
        ImageView addSticker = (ImageView) rootView.findViewById(R.id.add_sticker);
        addBackground.setOnClickListener(this);
        addPhoto.setOnClickListener(this);
        addText.setOnClickListener(this);
        save.setOnClickListener(this);
        addSticker.setOnClickListener(this);
    }

    /**
     * Asks a picker for an image with crop extras and an output Uri pointing at the temp file,
     * which getTempUri creates first. onActivityResult does not check request code 1001, so any OK
     * result is read from that file.
     */
    private void startPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 1001);

    }
    /**
     * The image is taken from the temp file, never from the returned intent. Nothing is added
     * when that file holds no image, for example when it could not be created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            String path = getTempFile().getAbsolutePath();
            Bitmap photo = BitmapFactory.decodeFile(path);
            if (photo != null) {
                ((StickerLayout) rootView.findViewById(R.id.drawing_space)).addImageSticker(photo);
            }
        }
    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }


    /**
     * Returns tmpfile.jpeg in the external storage root. createNewFile does nothing when the file
     * already exists, and an IOException from it is swallowed, with the File still returned.
     */
    private File getTempFile() {
        File f = new File(Environment.getExternalStorageDirectory(), Constants.TMP_FILE_NAME);
        try {
            f.createNewFile();
        } catch (IOException e) {
        }
        return f;
    }

    @Override
    public void onBitmapAdded(Bitmap bitmap) {
        // Dialog images are stretched to 256 by 256 whatever their aspect ratio, with filtering.
        // Picked photos in onActivityResult are added at full size.
        bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
        ((StickerLayout) rootView.findViewById(R.id.drawing_space)).addImageSticker(bitmap);
    }

    @Override
    public void onBackgroundAdded(Bitmap bitmap) {
        // The background replaces drawing_space's own background drawable instead of being added
        // as a sticker, so it is drawn beneath the layout's content.
        View view = rootView.findViewById(R.id.drawing_space);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        view.setBackground(drawable);
    }

    @Override
    public void onTextAdded(String text) {
        ((StickerLayout) rootView.findViewById(R.id.drawing_space)).addTextSticker(text);
    }

    @Override
    public void OnTextModified(String modifiedText, Typeface font, int textColor) {
        ((StickerLayout) rootView.findViewById(R.id.drawing_space)).addModifiedText(modifiedText, font, textColor);
    }

    @Override
    public void onTextColorChanged(int color) {

    }

    @Override
    public void onClick(View v) {
        // Background and save show the interstitial first when one is loaded. The dialog or save
        // still runs whether or not an ad was shown.
        switch (v.getId()) {
            case R.id.add_background:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                BackgroundDialog backgroundDialog = new BackgroundDialog(getActivity());
                backgroundDialog.setOnBackgroundAddedListener(this);
                backgroundDialog.show();
                break;
            case R.id.add_photo:
                startPhotoPickIntent();
                break;
            case R.id.add_sticker:
                StickerInputDialog stickerInputDialog = new StickerInputDialog(getActivity());
                stickerInputDialog.setOnStickerAddedListener(this);
                stickerInputDialog.show();
                break;
            case R.id.add_text:
                AddTextDialog addTextDialog = new AddTextDialog(getActivity());
                addTextDialog.setOnTextAddedListener(this);
                addTextDialog.show();
                break;
            case R.id.save:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                ((StickerLayout) rootView.findViewById(R.id.drawing_space)).setLocked(true);
                new Save(rootView.findViewById(R.id.drawing_space), 512, 512).execute();
        }
    }

    /**
     * The StickerView operation callbacks from here on are all empty.
     */
    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {

    }


    /**
     * Empty, so color changes reported to this fragment do not alter the editor.
     */
    @Override
    public void onItemColorChanged(int itemColor) {

    }
}
