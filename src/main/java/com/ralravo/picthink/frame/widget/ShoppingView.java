package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A block in the theme's colour on the mall's pages.
 */
public class ShoppingView extends View {

    public ShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
