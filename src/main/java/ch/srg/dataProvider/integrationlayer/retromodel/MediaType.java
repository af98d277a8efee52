package ch.srg.dataProvider.integrationlayer.retromodel;

import android.util.Log;

import java.util.Locale;

/**
 * Maps media kind text to AUDIO or VIDEO ignoring case, logging and falling back to VIDEO for
 * unknown text.
 */
public enum MediaType {
    AUDIO,
    VIDEO;

    public static MediaType fromValue(String v) {
        try {
            // Locale.ROOT keeps casing independent of the device language; a null v throws
            // NullPointerException, which the catch does not cover.
            return valueOf(v.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            Log.e("MediaType", "Unknown value: " + v);
            return VIDEO;
        }
    }
    public String toAssetType() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return toAssetType();
    }

    /**
     * Returns the upper-case constant name, while toString and toAssetType return lower case, e.g.
     * "video".
     */
    public String value() {
        return name();
    }
}
