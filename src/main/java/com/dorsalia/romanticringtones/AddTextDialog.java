/*
 * Collects text for the drawing and passes it to the ItemDialog callbacks. Each Colour press makes
 * a new ColorDialog with this dialog as its listener, so a picked colour comes back through
 * onItemColorChanged into textColor. Add then chooses between onTextAdded and onTextModified by
 * whether that field is set.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

/**
 * Text field with a Colour button that opens ColorDialog. Add hands on the text, in the picked
 * colour if one was picked, and closes the dialog; an empty field adds nothing.
 */
public class AddTextDialog extends ItemDialog implements ItemStateChangeListener, View.OnClickListener {
    /**
     * Null until a ColorDialog reports a colour; each report overwrites it, so the last colour
     * picked wins.
     */
    private Integer textColor;

    public AddTextDialog(@NonNull Context context) {
        super(context, R.layout.add_text_dialog);
        findViewById(R.id.colour).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
    }

    @Override
    public void onItemColorChanged(int itemColor) {
        textColor = itemColor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.colour:
                ColorDialog colorDialog = new ColorDialog(getContext());
                colorDialog.setOnColorChangeListener(this);
                colorDialog.show();
                break;
            case R.id.add:
                String text = ((EditText) findViewById(R.id.text)).getText().toString();
                if (text.isEmpty()) {
                    break;
                }
                // Plain text goes through onTextAdded; coloured text goes through onTextModified
                // with the default typeface.
                if (textColor == null) {
                    onTextAdded(text);
                } else {
                    onTextModified(text, Typeface.DEFAULT, textColor);
                }
                dismiss();
        }
    }
}
