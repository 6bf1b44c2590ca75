/*
 * An image view that adds no behaviour and has only the two-argument constructor that layout
 * inflation calls.
 */
package com.brivivel.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The full-size wallpaper view used in layouts.
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
