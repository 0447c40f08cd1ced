// Replacement for the colour picker library's AlphaSlider (see README).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class AlphaSlider extends AbsSlider {
    public AlphaSlider(Context context, AttributeSet attrs) {
        super(context, attrs, Color.TRANSPARENT, Color.WHITE);
    }

    @Override
    protected void onValueChanged(float value) {
        colorPicker.setAlphaValue(value);
    }
}
