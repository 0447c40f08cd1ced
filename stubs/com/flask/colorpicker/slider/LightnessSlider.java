// Replacement for the colour picker library's LightnessSlider (see README).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class LightnessSlider extends AbsSlider {
    public LightnessSlider(Context context, AttributeSet attrs) {
        // Fixed black-to-white bar, unlike the library's, which follows the picked colour.
        super(context, attrs, Color.BLACK, Color.WHITE);
    }

    @Override
    protected void onValueChanged(float value) {
        colorPicker.setLightness(value);
    }
}
