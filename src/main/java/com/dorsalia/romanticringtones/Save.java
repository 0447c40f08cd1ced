/*
 * Saves a snapshot of a view as a PNG on external storage in the background while a progress
 * dialog is shown. The constructor captures and scales the view's drawing cache on the calling
 * thread. doInBackground writes it to a time-named file, and onPostExecute reports the result,
 * asks the media scanner to index the file, then releases the drawing cache and unlocks the
 * layout. The view passed in must be a StickerLayout, because the last step casts it.
 */
package com.dorsalia.romanticringtones;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.xiaopo.flying.sticker.StickerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Save extends AsyncTask<Void, Void, String> {
    private Bitmap imageToSave;
    private View imageView;
    private int width=0, height=0;
    private File fileTosave;
    private ProgressDialog progressDialog;


    public Save(View imageView, int width, int height) {
        this.imageView = imageView;
        imageView.setDrawingCacheEnabled(true);
        // The snapshot is taken when the task is built, not when it runs; false turns off bilinear
        // filtering while scaling.
        imageToSave= Bitmap.createScaledBitmap(imageView.getDrawingCache(), width, height, false);
    }


    @Override
    protected void onPreExecute() {
        progressDialog= new ProgressDialog(imageView.getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Saving........");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        File path= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+Constants.D_NAME);
        if (!path.exists()){
            path.mkdir();
        }
        // The file name is the current time in milliseconds, so saves made at different instants
        // do not overwrite each other.
        fileTosave= new File(path,System.currentTimeMillis()+".png");
        try{
            FileOutputStream ops= new FileOutputStream(fileTosave);
            imageToSave.compress(Bitmap.CompressFormat.PNG,100,ops);
            ops.flush();
            ops.close();
            return "Image Saved Successfully";
        }catch (IOException e){
            // On failure the exception message becomes the toast text; fileTosave is already
            // assigned, so onPostExecute still sends the scan broadcast for it.
            return e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        progressDialog.dismiss();
        Toast.makeText(imageView.getContext(),s,Toast.LENGTH_LONG).show();
        imageView.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileTosave)));
        imageView.setDrawingCacheEnabled(false);

        ((StickerLayout)imageView).setLocked(false);
    }
}
