/*
 * Chooses the image at index 1 of the collection, runs its URI through the decorator held by the
 * SRGLetterboxDependencies singleton at SIZE_SMALL, then through
 * ImageScaleHelper.createSquareUrlImage with request.width. It wraps the result as a new
 * PickedImage; a null collection, null list or fewer than two images logs and returns null.
 */
package ch.srg.srgmediaplayer.utils;

import android.net.Uri;
import android.util.Log;

import ch.srg.srgmediaplayer.fragment.utils.ImageScaleHelper;
import ch.srg.srgmediaplayer.fragment.utils.LetterBoxUrlDecorator;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

import java.util.List;

/**
 * Image picker that takes the second image of the list and builds a square, decorated URL for it.
 */
public class LetterboxImagePicker extends ImagePicker {

    @Override
    public PickedImage onPickImage(ImageCollection imageCollection, PickerRequest request) {

        Log.d("LetterboxImagePicker", "usage: " + request.type);

        List<PickedImage> images = imageCollection != null ? imageCollection.images : null;
        if (images == null || images.isEmpty()) {
            Log.e("LetterboxImagePicker", "Empty image list");
            return null;
        }

        // A one-image list also ends here, because index 1 is read below; with three images, the
        // second one is used.
        if (images.size() < 2) {
            Log.e("LetterboxImagePicker", "Empty image list");
            return null;
        }

        String rawUrl = images.get(1).uri.toString();
        String decoratedUrl = SRGLetterboxDependencies.getInstance().getUrlDecorator().getUrl(rawUrl, LetterBoxUrlDecorator.SIZE_SMALL);
        String url = ImageScaleHelper.createSquareUrlImage(decoratedUrl, request.width);

        Log.d("LetterboxImagePicker", "onPickImage: " + url);
        return new PickedImage(Uri.parse(url), 0, 0);
    }
}
