/*
 * Shows a list of jokes from a string-array resource, each row with the same icon, and lets the
 * user read or share one. Tapping a row opens a dialog with the full text and OK and share
 * buttons. The adapter's menu callback opens a popup whose share item sends the joke chosen by the
 * clicked view's tag. Both share paths send the text through an ACTION_SEND chooser.
 */
package com.dorsalia.romanticringtones;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

public class TextFragment extends Fragment implements OnListButtonClick, AdapterView.OnItemClickListener {
    View rootView;
    ArrayList<ListModel> textList;
    /**
     * Kept next to textList so the click handlers can look up raw joke text by list position or by
     * a row's tag.
     */
    String[] jokes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.text_fragment_layout,container,false);
        initList();
        return rootView;

    }

    private void initList() {
        textList= new ArrayList<>();
        // Items are added in array order, so list position i always corresponds to jokes[i].
        jokes=getResources().getStringArray(R.array.jokes);

        for (int i=0; i<jokes.length; i++){
            textList.add(new ListModel(R.drawable.gaot_face,jokes[i]));
        }

        ListAdapter adapter= new ListAdapter(getActivity(),textList,true);

        ListView listView= (ListView) rootView.findViewById(R.id.my_list_view);
        listView.setAdapter(adapter);
        // Registers this fragment to receive each row's menu-button clicks through
        // onListMenuItemClicked.
        adapter.setOnMenuItemClicked(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onListMenuItemClicked(final View v) {

        // The popup is anchored to the clicked view v, which is also captured for the tag lookup
        // below.
        PopupMenu menu= new PopupMenu(getActivity().getApplicationContext(),v);
        MenuInflater menuInflater=menu.getMenuInflater();
        menuInflater.inflate(R.menu.text_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.share:
                        Intent mIntent= new Intent(Intent.ACTION_SEND);
                        // The clicked view's tag must hold the row index as text; for example, tag
                        // "3" shares jokes[3], and a non-numeric tag throws NumberFormatException.
                        mIntent.putExtra(Intent.EXTRA_TEXT, jokes[Integer.parseInt(v.getTag().toString())]);
                        mIntent.setType("text/*");
                        startActivity(Intent.createChooser(mIntent,"Share Joke With"));
                        break;
                    default:
                }
                // Returning true marks every menu click as consumed, including items the switch
                // does not handle.
                return true;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes jokes directly, which relies on the list having exactly one item
        // per joke and no header rows.
        TextDialog dialog=new TextDialog(getContext(), jokes[position]);
        dialog.show();
    }

    /**
     * A dialog with a transparent window background that shows one joke; as an inner class it can
     * call the fragment's startActivity.
     */
    private class TextDialog extends Dialog implements View.OnClickListener{
        public TextDialog(@NonNull Context context, String text) {
            super(context);
            setContentView(R.layout.text_detail_dialog);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView tv= (TextView) findViewById(R.id.joke_detail);
            tv.setText(text);
            findViewById(R.id.ok).setOnClickListener(this);
            findViewById(R.id.share_text).setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Both cases end at the dismiss after the switch, so sharing also closes the dialog.
            switch (v.getId()){
                case R.id.ok:
                    dismiss();
                    break;
                case R.id.share_text:
                    // The text is read back from the displayed view, so the shared text is exactly
                    // what the dialog shows.
                    TextView tv= (TextView)findViewById(R.id.joke_detail);
                    Intent mIntent= new Intent(Intent.ACTION_SEND);
                    mIntent.putExtra(Intent.EXTRA_TEXT,tv.getText().toString()
                    );
                    mIntent.setType("text/*");
                    startActivity(Intent.createChooser(mIntent,"Share Joke With"));

            }
            dismiss();
        }
    }
}
