/*
 * Applies GIF drawables to an ImageView from its XML attributes or from a content Uri. create()
 * reads the android src and background attributes, tries to load each as a GifDrawable and install
 * it on the view, and keeps only the ids that could not be installed, along with the opaque flag
 * read through the GifView styleable.
 */
package com.ralravo.picthink.pl.droidsonroids.gif;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralravo.picthink.R;

import java.io.IOException;

/**
 * Helper class for applying GIF drawables to an {@link ImageView} from its {@link AttributeSet}.
 */
final class GifViewHelper {

    /**
     * Each id is 0 when the attribute is absent, names neither a drawable nor a raw resource, or
     * was installed as a GIF; a nonzero id is a resource left for normal handling.
     */
    static class ResourceInfo {
        final int srcResId;
        final int backgroundResId;
        final boolean opaque;

        ResourceInfo(int srcResId, int backgroundResId, boolean isOpaque) {
            this.srcResId = srcResId;
            this.backgroundResId = backgroundResId;
            this.opaque = isOpaque;
        }
    }

    static ResourceInfo create(ImageView view, AttributeSet attrs, int defStyle, int defResStyle) {
        ResourceInfo info;
        // Without attributes, or in the layout editor, nothing is loaded and the result is both
        // ids 0 with opaque false.
        if (attrs != null && !view.isInEditMode()) {
            int sourceId = resolveResourceId(view, attrs, true);
            int backgroundId = resolveResourceId(view, attrs, false);
            boolean isOpaque = readOpaqueAttr(view, attrs, defStyle, defResStyle);


            info = new ResourceInfo(sourceId,backgroundId,isOpaque);
        } else {
            info = new ResourceInfo(0,0,false);
        }
        return info;
    }

    /**
     * Read "opaque" attribute from specified AttributeSet
     *
     * @param attrs    {@link AttributeSet} to read attribute from
     * @param defStyle default style applied to the {@code attrs}, see {@link View#View(Context, AttributeSet, int)}
     * @return value of "opaque" attribute
     */
    static boolean readOpaqueAttr(View view,AttributeSet attrs, int defStyle,int defResStyle ) {
        // defStyle and defResStyle supply defaults when the attribute set omits isOpaque, false
        // being the final fallback; the TypedArray is recycled before returning.
        final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyle,
                defResStyle);
        final boolean isOpaque = typedArray.getBoolean(R.styleable.GifView_isOpaque, false);
        typedArray.recycle();
        return isOpaque;
    }

    static boolean setGifFromUri(ImageView view, Uri uri) {
        // Returns true only when the drawable was built and set; a null uri or an IOException
        // while loading leaves the view unchanged and returns false.
        if (uri != null) {
            try {
                view.setImageDrawable(new GifDrawable(view.getContext().getContentResolver(), uri));
                return true;
            } catch (IOException ex) {
                /* Consider logging this exception */
            }
        }
        return false;
    }

    private static int resolveResourceId(ImageView view, AttributeSet attrs, boolean forSrc) {
        // A missing attribute yields 0. Example: a raw GIF in src is installed as the image and 0
        // is returned, while a drawable for which building a GifDrawable fails has its id returned
        // for the caller.
        int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                 forSrc ? "src" : "background", 0);
        if (resourceId > 0) {
            String resourceTypeName = view.getResources().getResourceTypeName(resourceId);
            if ("drawable".equals(resourceTypeName) || "raw".equals(resourceTypeName)) {
                if(!applyGifDrawable(view, forSrc, resourceId)){
                    return resourceId;
                }
            }
        }
        return 0;
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static boolean applyGifDrawable(ImageView view, boolean forSrc, int resourceId) {
        GifDrawable possibleGif;
        try {
            final Resources resources = view.getResources();
            if(resources!=null){
                possibleGif = new GifDrawable(resources, resourceId);
                if (forSrc) {
                    view.setImageDrawable(possibleGif);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(possibleGif);
                }else{
                    view.setBackgroundDrawable(possibleGif);
                }
                return true;
            }
        } catch (Exception e) {
            // not usable as a GIF, the caller keeps the plain resource
        }
        return false;
    }

}
