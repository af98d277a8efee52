/*
 * Immutable, with both fields set once by the constructor; an image picker receives it together
 * with the image collection.
 */
package ch.srg.srgmediaplayer.utils;

/**
 * What an image is picked for (type, e.g. "poster") and the width in pixels it is shown at.
 */
public class PickerRequest {
    public final String type;
    public final int width;

    public PickerRequest(String type, int width) {
        this.type = type;
        this.width = width;
    }
}
