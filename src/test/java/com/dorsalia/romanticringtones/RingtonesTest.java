/*
 * Checks the ringtones tab under Robolectric: tapping rows plays, switches and stops sounds, back
 * press stops playback, and the row menu installs the sound as the default ringtone. The media
 * provider is replaced by a small in-process provider that records the inserted row. The test can
 * then compare the default ringtone URI and the copied file against the raw resource.
 */
package com.dorsalia.romanticringtones;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    private final RingTonsFragment fragment = Tabs.open(R.id.ringTones);
    private final ListView list = (ListView) fragment.getView().findViewById(R.id.my_list_view);

    public RingtonesTest() {
        for (int sound : fragment.sounds) {
            // ShadowMediaPlayer only creates players for sources it knows, so each raw sound's
            // resource URI is registered with a 3000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dorsalia.romanticringtones/" + sound),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    @Test
    public void aTapPlaysStopsAndSwitches() {
        Tabs.tap(list, 0);
        MediaPlayer first = fragment.mediaPlayer;
        assertTrue(first.isPlaying());
        Tabs.tap(list, 1);
        // Switching rows must release the first player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(DataSource.toDataSource("android.resource://com.dorsalia.romanticringtones/" + R.raw.tone_2),
                shadowOf(fragment.mediaPlayer).getDataSource());
        assertTrue(fragment.mediaPlayer.isPlaying());
        Tabs.tap(list, 1);
        // A tap on the row that is playing stops it and leaves no player.
        assertNull(fragment.mediaPlayer);
    }

    @Test
    public void backPressStopsTheSound() {
        Tabs.tap(list, 2);
        MediaPlayer player = fragment.mediaPlayer;
        // The player is expected to be released once the activity handles back.
        fragment.getActivity().onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void menuSetsThatSoundAsThePhonesRingtone() throws Exception {
        // Registers the provider under the media authority, where the MediaStore URIs point.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        Tabs.pickFromMenu(list, 1, R.id.set_ringtone);
        assertEquals(media.inserted, RingtoneManager.getActualDefaultRingtoneUri(fragment.getActivity(), RingtoneManager.TYPE_RINGTONE));
        ByteArrayOutputStream sound = new ByteArrayOutputStream();
        InputStream in = fragment.getResources().openRawResource(R.raw.tone_2);
        // Reads tone_2 byte by byte to compare it with the copied file.
        for (int b; (b = in.read()) >= 0; ) {
            sound.write(b);
        }
        // The DATA column names the copied file, so its bytes must equal the raw resource's.
        assertArrayEquals(sound.toByteArray(), Files.readAllBytes(Paths.get(media.values.getAsString(MediaStore.MediaColumns.DATA))));
    }

    /**
     * In the host's place: the media provider keeps the row that the app registers.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * The values of the latest insert; getType reads its MIME type from here.
         */
        ContentValues values;
        Uri inserted;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            this.values = values;
            // Every insert gets id 1, so the returned URI is predictable and kept for comparison.
            return inserted = ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public String getType(Uri uri) {
            return values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Reports no rows deleted, so the fragment's delete-before-insert removes nothing
            // here.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
