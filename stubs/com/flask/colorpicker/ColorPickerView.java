// Replacement for the colour picker library's ColorPickerView (see README): a band of hues where a
// touch picks the hue under it, while its sliders set lightness and alpha; each change reaches every
// listener as the packed ARGB colour made from the three.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.flask.colorpicker.slider.AbsSlider;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * This extends AbsSlider, so the picker is a straight hue band. The library's ColorPickerView is a
 * plain View that draws a colour wheel.
 */
public class ColorPickerView extends AbsSlider {
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private float hue;
    private float lightness = 1;
    private float alpha = 1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED);
        setColorPicker(this);
    }

    public void setAlphaSlider(AlphaSlider alphaSlider) {
        alphaSlider.setColorPicker(this);
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        lightnessSlider.setColorPicker(this);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onValueChanged(float value) {
        hue = 360 * value;
        colorChanged();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        colorChanged();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    private void colorChanged() {
        int color = Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, 1, lightness});
        for (OnColorChangedListener listener : listeners) {
            listener.onColorChanged(color);
        }
    }
}
