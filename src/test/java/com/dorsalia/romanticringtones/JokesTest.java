/*
 * Checks the jokes tab: one row per entry of the jokes string array, and a tap opening a dialog
 * with that joke and Share and OK buttons. It also checks that a row's menu shares that row's joke
 * as text.
 */
package com.dorsalia.romanticringtones;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JokesTest {
    private final TextFragment fragment = Tabs.open(R.id.jokes);
    private final ListView list = (ListView) fragment.getView().findViewById(R.id.my_list_view);
    private final String[] jokes = fragment.getResources().getStringArray(R.array.jokes);

    @Test
    public void aTapOpensTheJokeToShareOrClose() {
        assertEquals(jokes.length, list.getChildCount());
        Tabs.tap(list, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(jokes[2], ((TextView) dialog.findViewById(R.id.joke_detail)).getText().toString());
        dialog.findViewById(R.id.share_text).performClick();
        // Share sends the joke as plain intent text, not as a file.
        assertEquals(jokes[2], Tabs.shared(fragment.getActivity()).getStringExtra(Intent.EXTRA_TEXT));

        // A second joke opens a new dialog, which OK then closes.
        Tabs.tap(list, 1);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowMenuSharesThatRowsJoke() {
        // The shared text must be jokes[3], from the row whose menu was used.
        Tabs.pickFromMenu(list, 3, R.id.share);
        assertEquals(jokes[3], Tabs.shared(fragment.getActivity()).getStringExtra(Intent.EXTRA_TEXT));
    }
}
