/*
 * The list is stored as given, not copied, so later changes to it show through images.
 */
package ch.srg.srgmediaplayer.utils;

import java.util.List;

/**
 * The images offered for one media, in the order the data provider lists them.
 */
public class ImageCollection {
    public final List<PickedImage> images;

    public ImageCollection(List<PickedImage> images) {
        this.images = images;
    }
}
