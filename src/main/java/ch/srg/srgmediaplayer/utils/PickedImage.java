/*
 * An immutable value: the constructor sets its three fields once and checks none of them, so a
 * null uri is accepted.
 */
package ch.srg.srgmediaplayer.utils;

import android.net.Uri;

/**
 * An image chosen for display: its uri and, when known, its size in pixels (0 when unknown).
 */
public class PickedImage {
    public final Uri uri;
    public final int width;
    public final int height;

    public PickedImage(Uri uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
