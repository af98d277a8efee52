/*
 * A frame layout with a center-cropped poster that fills it, loaded by Glide from a url. onMeasure
 * turns a set aspect ratio into an exact height from the width offered. The poster can be hidden
 * on its own.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Rational;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Where the video is shown: a poster until the media plays. With an aspect ratio, its height
 * follows its width.
 */
public class LetterboxPlayerView extends FrameLayout {
    private final ImageView posterView;
    private Rational aspectRatio;
    private String posterUrl;

    public LetterboxPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterView = new ImageView(context);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * null fills the space given.
     */
    public void setAspectRatio(Rational aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The ratio applies at the next measure pass, which requestLayout asks for.
        requestLayout();
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        if (posterUrl == null) {
            posterView.setImageDrawable(null);
        } else {
            // Glide.with(this) ties the load to this view's host, and a new load into posterView
            // replaces any earlier request for it.
            Glide.with(this).load(posterUrl).into(posterView);
        }
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterVisible(boolean visible) {
        posterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no size to scale from, so the parent's height spec
        // stays.
        if (aspectRatio != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The product is computed in long to avoid int overflow; a width of 1080 at 16/9 gives
            // 1080 * 9 / 16 = 607, truncated.
            int height = (int) (width * (long) aspectRatio.getDenominator() / aspectRatio.getNumerator());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
