/*
 * Appends a width-scaling suffix to image URLs. The width comes from a small, medium or large slot
 * and from a phone or tablet row of widths, and the row is picked once in the constructor from the
 * screen's longest side in dp.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.IntDef;

import java.util.Arrays;
import java.util.List;

public class LetterBoxUrlDecorator {
    private static final String TAG = "SRGLetterboxDep";

    @IntDef({SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE})
    public @interface Size {}

    public static final int TABLET_SIZE_DP = 800;
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;
    private static final int SCALE = 2;

    /**
     * Row 0 holds phone widths and row 1 tablet widths; columns are indexed by the Size constants.
     */
    private static int[][] DIMENSIONS_DP = new int[][] {
            { 200, 350, 500},
            { 200, 500, 1000}
    };

    private static final List<String> URL_PREFIX_WITHOUT_SCALING_SUPPORT = Arrays.asList("http://www.media-static.example/", "https://live-feed.example");

    private int[] dimensions;

    public LetterBoxUrlDecorator(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int maxDimensionPixels = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Converts the longest side to dp: 1920 px at density 3.0 gives 640 dp, which is below
        // 800, so the phone row is chosen.
        float maxDimensionDp = maxDimensionPixels / displayMetrics.density;
        int imageType = 1;
        if (maxDimensionDp < TABLET_SIZE_DP) {
            imageType = 0;
        }
        Log.w(TAG, "Using " + (imageType == 0 ? "phone" : "tablet") + " images for " + maxDimensionDp + "dp)");
        dimensions = DIMENSIONS_DP[imageType];
    }

    private String decorateUrlWithDimension(String url, @Size int size) {
        if (url == null) {
            return null;
        } else if (isScalingSupported(url) && !url.contains("/scale/width/")) {
            // URLs with a listed prefix, or that already carry a width suffix, are returned
            // unchanged; otherwise SIZE_LARGE on a tablet gives width 1000 * 2 = 2000.
            return url + "/scale/width/" + (dimensions[size] * SCALE);
        }
        return url;
    }

    private static boolean isScalingSupported(String url) {
        for (String prefix : URL_PREFIX_WITHOUT_SCALING_SUPPORT) {
            if (url.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    public String getUrl(String url, @Size int size) {
        return decorateUrlWithDimension(url, size);
    }
}
