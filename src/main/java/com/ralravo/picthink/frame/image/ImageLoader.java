/*
 * Static helpers that start a Glide request tied to the given context and draw the result into the
 * view; the methods differ only in the request options they apply, such as placeholder, crop and
 * thumbnail.
 */
package com.ralravo.picthink.frame.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralravo.picthink.R;

/**
 * Loads pictures into views with Glide: plain images, avatars and covers with their placeholders,
 * circles and thumbnails.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder)).into(view);
    }

    /**
     * Loads a drawable resource by its id, with no placeholder and no transform.
     */
    public static void loadImage(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        // error() reuses the placeholder, so a failed avatar load still leaves the default picture
        // in the view.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)).into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        // circleCropTransform crops the loaded picture to a circle; the placeholder is drawn
        // without that crop.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar_placeholder)).into(view);
    }

    public static void loadCover(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.ic_image_placeholder)).into(view);
    }

    public static void loadThumbnail(Context context, String url, ImageView view) {
        // thumbnail(0.25f) first shows the same picture at a quarter of its size while the full
        // one loads; no placeholder is set here.
        Glide.with(context).load(url).thumbnail(0.25f).apply(RequestOptions.centerCropTransform()).into(view);
    }
}
