/*
 * Holds the splash screen's views exactly as the caller hands them in: a ConstraintLayout root,
 * three guidelines, an image and a circular progress indicator. Unlike the other bindings it does
 * no lookups itself, so whoever builds it must find each view first.
 */
package ch.dorbero.android.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** The views of fragment_splash. */
public final class SplashFragmentBinding {
    public final ConstraintLayout root;
    public final Guideline guidelineHorizontal;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView imageView;
    public final CircularProgressIndicator splashCpiLoading;

    /**
     * Arguments are stored as given, so a null passed here stays null in the public field.
     */
    public SplashFragmentBinding(ConstraintLayout root, Guideline guidelineHorizontal, Guideline guidelineLeft,
                                 Guideline guidelineRight, ImageView imageView, CircularProgressIndicator splashCpiLoading) {
        this.root = root;
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.imageView = imageView;
        this.splashCpiLoading = splashCpiLoading;
    }

    /**
     * Returns the same object as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
