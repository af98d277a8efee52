/*
 * Turns an image url into one that asks for a square crop by adding a query parameter, keeping the
 * rest of the url.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.net.Uri;

/**
 * Builds image urls the image service crops to a given shape.
 */
public final class ImageScaleHelper {
    private ImageScaleHelper() {
    }

    /**
     * The url of the image cropped to a square of width pixels; null stays null, and a width of 0
     * or less leaves the image uncropped.
     */
    public static String createSquareUrlImage(String url, int width) {
        if (url == null || width <= 0) {
            return url;
        }
        // A width of 200 appends crop=200x200 after any parameters the url already has.
        return Uri.parse(url).buildUpon().appendQueryParameter("crop", width + "x" + width).build().toString();
    }
}
