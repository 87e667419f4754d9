/*
 * Applies a shared text style to the drawer rows. TextViewDynamic reuses the base style and only
 * shrinks the text.
 */
package com.fendano.Unknown.comman.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Styles the drawer's rows, which MainActivity builds in code beside their icons.
 */
public class CommonUtilities {

    public void TextviewData(Context context, TextView textView, ImageView icon) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The padding values are raw pixels, not dp, so the rows look tighter on denser screens.
        textView.setPadding(20, 24, 20, 24);
    }

    public void TextViewDynamic(Context context, TextView textView, ImageView icon) {
        TextviewData(context, textView, icon);
        // This runs after TextviewData so that 14sp replaces the 15sp set there. Reversing the two
        // calls would leave the text at 15sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
