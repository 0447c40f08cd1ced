// Replacement for the colour picker library's slider base (see README): a bar drawn through the given
// colours from left to right, where a touch sets a value from 0 at the left end to 1 at the right end
// for the ColorPickerView that the bar serves.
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
    private final int[] colors;

    protected AbsSlider(Context context, AttributeSet attrs, int... colors) {
        super(context, attrs);
        this.colors = colors;
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    protected abstract void onValueChanged(float value);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorPicker != null) {
            onValueChanged(Math.max(0, Math.min(1, event.getX() / getWidth())));
        }
        return true;
    }
}
