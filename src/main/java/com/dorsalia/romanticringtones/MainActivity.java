/*
 * The main screen, where a bottom navigation bar swaps one of five fragments into the content
 * container, starting with the ringtones list. On creation it asks for external storage write
 * permission. On API 23 and up it also opens the system screen for modifying settings when that
 * right is missing. An interstitial ad is loaded at start, shown when ready before switching to
 * any tab except ringtones, and requested again each time it closes. As an OnItemAddedListener it
 * applies only backgrounds, to the container view.
 */
package com.dorsalia.romanticringtones;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends FragmentActivity implements ItemDialog.OnItemAddedListener {
    /**
     * Holds the fragment last placed in the content container, so onBackPressed can pass the back
     * press on to a RingTonsFragment.
     */
    Fragment fragment;

    private TextView mTextMessage;
    private InterstitialAd interstitialAd;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // A transaction is begun for every selection. An unmatched id returns false and leaves
            // that transaction uncommitted.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (item.getItemId()) {
                case R.id.ringTones:
                    // Every case creates a new fragment instance. Only this tab skips the
                    // interstitial.
                    fragment = new RingTonsFragment();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                    return true;
                case R.id.jokes:
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }
                    fragment = new TextFragment();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                    return true;
                case R.id.images:
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }

                    fragment = new ImageFragment();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                    return true;
                case R.id.editor:
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }

                    fragment = new EditorFragment();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                    return true;

                case R.id.gallery:
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }

                    fragment = new GalleryFragmnet();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                    return true;
            }
            return false;
        }

    };

    /**
     * canWrite exists only from API 23, so older versions skip the check. The result for request
     * code 200 is not read in this class.
     */
    private void checkSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 23) {
            boolean canWrite = Settings.System.canWrite(getApplicationContext());
            if (!canWrite) {
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Below API 23 no runtime request is made and the branch only logs. The answer to request code
     * 1 is not handled here.
     */
    private void checkForPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.v("P", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {

            Log.v("P", "Permission is granted");

        }
    }
    @Override
    public void onBackPressed() {
        // The fragment is told first, and the default back handling still runs afterwards.
        if(fragment!= null && fragment instanceof RingTonsFragment){
            ((RingTonsFragment)fragment).onBackPress();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both prompts are started before the first fragment is committed, without waiting for
        // their answers.
        checkForPermission();
        checkSettings();

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new RingTonsFragment();
        transaction.replace(R.id.content, fragment);
        transaction.commit();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_Ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Requests a new ad after each close, so a later tab switch has one ready to show.
                super.onAdClosed();
                AdRequest adRequest1 = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest1);
            }
        });
    }

    @Override
    public void onBackgroundAdded(Bitmap bitmap) {
        // Applies the bitmap as the container view's background drawable. The four callbacks below
        // this one are empty.
        findViewById(R.id.container).setBackground(new BitmapDrawable(getResources(), bitmap));

    }

    @Override
    public void onBitmapAdded(Bitmap bitmap) {

    }

    @Override
    public void onTextAdded(String string) {

    }

    @Override
    public void OnTextModified(String modifiedText, Typeface typeface, int newColor) {

    }

    @Override
    public void onTextColorChanged(int newColor) {

    }
}
