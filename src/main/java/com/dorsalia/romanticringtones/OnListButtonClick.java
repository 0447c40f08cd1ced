/*
 * Receives the tagged menu button view when a row's button is clicked in GridAdapter or
 * ListAdapter.
 */
package com.dorsalia.romanticringtones;

import android.view.View;

public interface OnListButtonClick {
    void onListMenuItemClicked(View v);
}
