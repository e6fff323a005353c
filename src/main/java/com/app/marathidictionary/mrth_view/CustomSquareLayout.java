/*
 * Makes a RelativeLayout square by measuring it against its width constraint in both directions.
 */
package com.app.marathidictionary.mrth_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A tile of the home and translator screens: a RelativeLayout as high as it is wide.
 */
public class CustomSquareLayout extends RelativeLayout {

    public CustomSquareLayout(Context context) {
        super(context);
    }

    public CustomSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives both sides the same limit: an exact
        // width of 120 px yields a height of 120 px, whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
