// Replacement for the colour picker library's ColorPickerView (see README): a band of hues where a
// touch picks the hue under it, while its sliders set lightness and alpha; each change reaches every
// listener as the packed ARGB colour made from the three.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.slider.AbsSlider;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    private float hue;
    private float lightness = 1;
    private float alpha = 1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hue = 360 * AbsSlider.fraction(event.getX(), getWidth());
        colorChanged();
        return true;
    }
}
