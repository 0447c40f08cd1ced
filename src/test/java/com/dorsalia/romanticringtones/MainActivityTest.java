/*
 * Checks the main activity's start-up and its bottom navigation. With the write-settings app-op
 * set to errored, start-up must show the ringtones tab and request storage write permission. It
 * must also send the user to the system screen that grants this package permission to change
 * settings.
 */
package com.dorsalia.romanticringtones;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithRingtonesAndAsksForStorageAndSettings() {
        AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        // Marks the app as unable to change system settings, which is what leads the activity to
        // open the settings screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), "com.dorsalia.romanticringtones", AppOpsManager.MODE_ERRORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ringtones tab is the first one shown.
        assertEquals(RingTonsFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The data URI names this package, so the system screen opens on its entry.
        assertEquals("package:com.dorsalia.romanticringtones", settings.getDataString());
    }

    @Test
    public void eachNavigationItemShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        int[] items = {R.id.jokes, R.id.images, R.id.editor, R.id.gallery, R.id.ringTones};
        // Same order as items, so items[i] must show fragments[i].
        Class<?>[] fragments = {TextFragment.class, ImageFragment.class, EditorFragment.class, GalleryFragmnet.class, RingTonsFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Runs pending main-thread work so the switch has happened before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        }
    }
}
