/*
 * Lists the bundled ringtones, plays one at a time on tap, and installs the chosen sound as the
 * phone's default ringtone from each row's menu. The mediaPlayer and playing fields together track
 * the single sound in progress. onItemClick always clears them through onBackPress before starting
 * another, so at most one player is held. Setting a ringtone copies the raw resource to the public
 * Ringtones folder, replaces any MediaStore row for that path with a new one, and points
 * RingtoneManager at the inserted row.
 */
package com.dorsalia.romanticringtones;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RingTonsFragment extends Fragment implements OnListButtonClick, AdapterView.OnItemClickListener {
    View rootView;
    ArrayList<ListModel> ringTones;
    /**
     * Paired by index with the ringtones string array, so both must list the sounds in the same
     * order.
     */
    int[] sounds = {R.raw.tone_1, R.raw.tone_2, R.raw.tone_3};
    /**
     * Null until the first tap, and again after onBackPress releases it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Row position of the sound in progress, or -1 when none, a value no row position can equal.
     */
    private int playing = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.text_fragment_layout, container, false);
        initList();
        return rootView;
    }

    /**
     * Row i plays sounds[i] under the title ringtones[i].
     */
    private void initList() {
        ringTones = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.ringtones);
        for (int i = 0; i < titles.length; i++) {
            ringTones.add(new ListModel(R.drawable.ic_ringtone, sounds[i], titles[i]));
        }
        ListAdapter adapter = new ListAdapter(getActivity(), ringTones);
        ListView listView = (ListView) rootView.findViewById(R.id.my_list_view);
        listView.setAdapter(adapter);
        adapter.setOnMenuItemClicked(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * A tap on the row that is playing stops it; any other row stops the sound and plays its own.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checked before onBackPress resets playing. When playing is -1 the comparison fails
        // first, so isPlaying is never called on a null player. For example, tapping row 1 while
        // row 1 plays gives true: the sound stops and nothing restarts. Tapping row 1 after its
        // sound has ended gives false, and it plays again.
        boolean stopOnly = position == playing && mediaPlayer.isPlaying();
        onBackPress();
        if (!stopOnly) {
            mediaPlayer = MediaPlayer.create(getActivity(), ringTones.get(position).soundId);
            mediaPlayer.start();
            playing = position;
        }
    }

    public void onBackPress() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset even when no player exists, so the next tap on any row starts playback.
        playing = -1;
    }

    /**
     * The clicked view's tag holds its row position.
     */
    @Override
    public void onListMenuItemClicked(final View v) {
        PopupMenu menu = new PopupMenu(getActivity().getApplicationContext(), v);
        menu.getMenuInflater().inflate(R.menu.ringtone_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.set_ringtone) {
                    // The tag is read through its string form, so any tag whose text is the row
                    // number works.
                    setAsRingtone(ringTones.get(Integer.parseInt(v.getTag().toString())));
                }
                return true;
            }
        });
    }

    /**
     * Copies the sound into the public Ringtones folder, registers it with MediaStore as a ringtone
     * and makes it the phone's default ringtone.
     */
    private void setAsRingtone(ListModel ringTone) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        path.mkdirs();
        // Named after the title, so setting the same ringtone twice overwrites one file.
        File file = new File(path, ringTone.titleText + ".ogg");
        try {
            InputStream in = getResources().openRawResource(ringTone.soundId);
            FileOutputStream ops = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                ops.write(buffer, 0, n);
            }
            ops.close();
            in.close();
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, ringTone.titleText);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        ContentResolver resolver = getActivity().getContentResolver();
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Removes any earlier row for the same path first, so setting a ringtone again leaves one
        // MediaStore entry rather than a duplicate.
        resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri ringtoneUri = resolver.insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
        Toast.makeText(getActivity(), ringTone.titleText + " set as Ringtone", Toast.LENGTH_LONG).show();
    }
}
