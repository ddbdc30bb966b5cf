/*
 * Hands image URLs to Glide, bound to the given context.
 */
package com.dorlatro.meijiago.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void with(Context context, String imgUrl, ImageView imageView) {
        // A null ImageView is skipped silently and no load is started.
        if (imageView != null)
            Glide.with(context).load(imgUrl).into(imageView);
    }
}
