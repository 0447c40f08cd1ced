// Replacement for the colour picker library's slider base (see README): a bar drawn from one colour
// to another, where a touch sets a value from 0 at the left end to 1 at the right end.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class AbsSlider extends View {
    protected ColorPickerView colorPicker;
    private final Paint paint = new Paint();
    private final int startColor, endColor;

    AbsSlider(Context context, AttributeSet attrs, int startColor, int endColor) {
        super(context, attrs);
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public static float fraction(float x, int width) {
        return Math.max(0, Math.min(1, x / width));
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    protected abstract void onValueChanged(float value);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorPicker != null) {
            onValueChanged(fraction(event.getX(), getWidth()));
        }
        return true;
    }
}
