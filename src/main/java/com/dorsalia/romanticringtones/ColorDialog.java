/*
 * Shows a full-screen color picker with its alpha and lightness sliders linked to it. Each color
 * the picker reports is forwarded to one ItemStateChangeListener, which must be set through
 * setOnColorChangeListener before the user changes a color.
 */
package com.dorsalia.romanticringtones;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.List;

public class ColorDialog extends ItemDialog implements OnColorChangedListener {
    private ItemStateChangeListener itemStateChangeListener;

    public ColorDialog(@NonNull Context context) {
        super(context, R.layout.color_dialog);
        // The superclass constructor has already set the color_dialog layout, so the picker and
        // sliders can be looked up here. Linking the sliders lets them adjust the picker's color.
        ColorPickerView colorPickerView = (ColorPickerView) findViewById(R.id.picker);
        final AlphaSlider alphaSlider = (AlphaSlider) findViewById(R.id.v_alpha_slider);
        colorPickerView.setAlphaSlider(alphaSlider);
        final LightnessSlider lightnessSlider = (LightnessSlider) findViewById(R.id.v_lightness_slider);
        colorPickerView.setLightnessSlider(lightnessSlider);
        colorPickerView.addOnColorChangedListener(this);
    }

    public void setOnColorChangeListener(ItemStateChangeListener itemStateChangeListener) {
        this.itemStateChangeListener = itemStateChangeListener;
    }

    @Override
    public void onColorChanged(int selectedColor) {
        itemStateChangeListener.onItemColorChanged(selectedColor);
    }

    /**
     * Empty override, so this dialog offers no keyboard shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
