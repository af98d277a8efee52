/*
 * Shows a debate's detail screen from its view model: setViewModel stores the model and
 * immediately renders it through invalidateAll. invalidateAll reads the current debate state and
 * reply state once, fills title, beat and comment count on success, manages the loading indicator,
 * and sets the reply button's label. Nothing here subscribes to the view model, so whoever
 * observes its state must call invalidateAll again after each change.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.dorbero.android.R;
import ch.dorbero.android.debate.detail.model.DebateDetailResponse;
import ch.dorbero.android.debate.detail.viewmodel.DebateDetailViewModel;
import ch.dorbero.android.model.Author;
import common.Resource;

/**
 * Binding of fragment_detail_debate: shows the view model's debate (title, beat, comment count)
 * and the reply button's text (the author replied to, if any).
 */
public class FragmentDetailDebateBinding extends ViewDataBinding {
    public final Toolbar debateDetailToolbar;
    public final ContentLoadingProgressBar loadingIndicator;
    public final TextView title;
    public final TextView beat;
    public final TextView commentCount;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView commentsList;
    public final Button replyButton;
    private DebateDetailViewModel viewModel;

    public FragmentDetailDebateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        debateDetailToolbar = root.findViewById(R.id.debate_detail_toolbar);
        loadingIndicator = root.findViewById(R.id.debate_detail_loading);
        title = root.findViewById(R.id.debate_detail_title);
        beat = root.findViewById(R.id.debate_detail_beat);
        commentCount = root.findViewById(R.id.debate_detail_comment_count);
        swipeRefresh = root.findViewById(R.id.debate_detail_swipe_refresh);
        commentsList = root.findViewById(R.id.debate_detail_comments);
        replyButton = root.findViewById(R.id.debate_detail_reply);
    }

    public void setViewModel(DebateDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // Renders at once so the views show the new model's current state.
        invalidateAll();
    }

    public DebateDetailViewModel getViewModel() {
        return viewModel;
    }

    /** Shows the view model's state again. */
    public void invalidateAll() {
        // Before a view model is set there is nothing to read, so the views keep their layout
        // defaults.
        if (viewModel == null) {
            return;
        }
        Resource<DebateDetailResponse> state = viewModel.getDebateState().getValue();
        if (state instanceof Resource.Success) {
            DebateDetailResponse debate = ((Resource.Success<DebateDetailResponse>) state).getData();
            title.setText(debate.getTitle());
            // A debate without a beat gets an empty text, replacing any label shown before.
            beat.setText(debate.getBeat() == null ? "" : debate.getBeat().getLabel());
            // The count goes through the debate_comment_count format string, so the resource
            // decides wording and placement, for example a count of 3 filled into its placeholder.
            commentCount.setText(getRoot().getResources().getString(R.string.debate_comment_count, debate.getCommentCount()));
            loadingIndicator.hide();
        } else if (state != null && !(state instanceof Resource.Loading)) {
            loadingIndicator.hide();
        }
        // The second element of the reply state is the author being answered: null picks the
        // write-comment label, otherwise debate_reply_to is filled with that author's name.
        Author author = viewModel.getReplyState().getValue().getSecond();
        replyButton.setText(author == null ? getRoot().getResources().getString(R.string.debate_write_comment)
                : getRoot().getResources().getString(R.string.debate_reply_to, author.getName()));
    }

    public static FragmentDetailDebateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_detail_debate, parent, attachToParent, null);
    }
}
