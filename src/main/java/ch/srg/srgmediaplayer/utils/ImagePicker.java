/*
 * Subclasses set the rule for choosing; the base class holds no state.
 */
package ch.srg.srgmediaplayer.utils;

/**
 * Chooses one image of a collection for a request; null when none fits.
 */
public abstract class ImagePicker {
    public abstract PickedImage onPickImage(ImageCollection imageCollection, PickerRequest request);
}
