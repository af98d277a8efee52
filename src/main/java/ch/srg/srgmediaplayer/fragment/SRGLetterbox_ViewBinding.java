/*
 * Binds five views of an SRGLetterbox from a given root view into its fields and later clears
 * them. The constructor does all the lookups at once and unbind reverses them; the binding holds
 * the target only between those two calls, so unbind can run only once.
 */
package ch.srg.srgmediaplayer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import ch.srg.srgmediaplayer.fragment.controllers.LetterboxControlsView;
import ch.srg.srgmediaplayer.fragment.views.LetterboxInformationTextView;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;
import ch.srg.srgmediaplayer.fragment.views.SegmentView;

import butterknife.internal.Utils;

public class SRGLetterbox_ViewBinding implements Unbinder {
  private SRGLetterbox target;

  /**
   * source is the root whose descendants are searched; a view that exists but has another class
   * makes castView throw an IllegalStateException naming the field, while an absent id yields
   * null.
   */
  public SRGLetterbox_ViewBinding(SRGLetterbox target, View source) {
    this.target = target;

    // Views are looked up directly, so a missing view is bound as null instead of failing
    target.letterboxPlayerView = Utils.castView(source.findViewById(R.id.srg_video_container), R.id.srg_video_container, "field 'letterboxPlayerView'", LetterboxPlayerView.class);
    target.letterboxControlsView = Utils.castView(source.findViewById(R.id.srg_media_control), R.id.srg_media_control, "field 'letterboxControlsView'", LetterboxControlsView.class);
    target.segmentView = Utils.castView(source.findViewById(R.id.srg_segment_view), R.id.srg_segment_view, "field 'segmentView'", SegmentView.class);
    target.informationMessage = Utils.castView(source.findViewById(R.id.segment_blocked_message), R.id.segment_blocked_message, "field 'informationMessage'", LetterboxInformationTextView.class);
    target.segmentContainer = Utils.castView(source.findViewById(R.id.segment_container), R.id.segment_container, "field 'segmentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SRGLetterbox target = this.target;
    // Clearing this.target before the fields makes any second unbind call fail here rather than
    // repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterboxPlayerView = null;
    target.letterboxControlsView = null;
    target.segmentView = null;
    target.informationMessage = null;
    target.segmentContainer = null;
  }
}
