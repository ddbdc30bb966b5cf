/*
 * Loads typefaces from assets at most once each and caches them in static fields, so repeated
 * calls reuse the same Typeface objects. ifBold picks which cached field is filled and applied.
 */
package com.dorlatro.meijiago.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    private static Typeface typeface;
    private static Typeface typefaceLight;

    public static void changeFonts(Context context, TextView textView, boolean ifBold) {
        if (ifBold) {
            // Loaded lazily on first use, and the result is kept for the rest of the process.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PingFangMedium.ttf");
            }
            textView.setTypeface(typeface);
        } else {
            if (typefaceLight == null) {
                typefaceLight = Typeface.createFromAsset(context.getAssets(), "fonts/PingFangMedium.ttf");
            }
            textView.setTypeface(typefaceLight);
        }
    }
}
