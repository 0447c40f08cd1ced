/*
 * Drives MainActivity the way a user would, for the tests. open builds a fresh activity, selects a
 * bottom navigation item and returns the fragment in the content container. pickFromMenu and tap
 * act on rows of a list inside that fragment, and shared reads the chooser the activity started.
 * Pending main-looper work is run after selecting or tapping, so that fragment changes and clicks
 * have taken effect before the caller checks them.
 */
package com.dorsalia.romanticringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user would: open a tab, tap a row's menu button and pick a popup item.
 */
class Tabs {
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(int navigationItemId) {
        // Each call builds a new activity, so state from an earlier open does not carry over.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(navigationItemId);
        // Runs the queued fragment transaction so that findFragmentById sees the new tab's
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops activities started while opening, so shared later sees only what the test itself
        // caused.
        shadowOf(activity).clearNextStartedActivities();
        // The cast is unchecked, so a caller expecting the wrong fragment type gets a
        // ClassCastException at its own assignment.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static void pickFromMenu(AdapterView<?> list, int position, int menuItemId) {
        // getChildAt counts only laid-out children, so position must be a row currently on screen.
        list.getChildAt(position).findViewById(R.id.menu_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen item, as a tap on it would. An id
        // missing from the menu passes null.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItemId));
    }

    static void tap(AdapterView<?> list, int position) {
        View row = list.getChildAt(position);
        // The row id is passed as 0.
        list.performItemClick(row, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent that the last started chooser offers.
     */
    static Intent shared(Activity activity) {
        // This is null if nothing was started, and the next line then fails with a
        // NullPointerException.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
