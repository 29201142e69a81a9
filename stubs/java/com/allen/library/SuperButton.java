/*
 * Unlike the library's SuperButton, this stub ignores the XML shape attributes: setUseShape
 * applies a fixed 25dp radius and these two colours.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import android.widget.TextView;

/**
 * Stand-in for com.allen.library.SuperButton, written for this project from its callers: a
 * centred text button whose rounded solid background shows its state, purple #744DFF with white
 * text when enabled, grey #CCCCCC when disabled. setUseShape() re-applies it after setEnabled.
 */
public class SuperButton extends TextView {

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setUseShape();
    }

    public SuperButton setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
        shape.setColor(isEnabled() ? Color.parseColor("#744DFF") : Color.parseColor("#CCCCCC"));
        setBackground(shape);
        setTextColor(Color.WHITE);
        return this;
    }
}
