/*
 * A horizontal RecyclerView of chapter titles with a fixed gap between items. Its adapter reads
 * the view's own chapter list. setChapters replaces that list whole and then redraws every row. A
 * click on a row reports that row's chapter to the current listener.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.utils.EmptyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of the media, in a row; a click plays the chapter.
 */
public class SegmentView extends RecyclerView {

    public interface Listener {
        void onSegmentClick(Chapter chapter);
    }

    /**
     * Holds copies of the passed list's elements, so changes made to that list after setChapters
     * don't show.
     */
    private final List<Chapter> chapters = new ArrayList<>();
    /**
     * May be null, and clicks are then dropped; it is read at click time, so a listener set after
     * binding still gets clicks.
     */
    private Listener listener;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new EmptyItemDecoration(context, EmptyItemDecoration.LIST_HORIZONTAL, R.dimen.letterbox_segment_space));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView title = new TextView(parent.getContext());
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(title) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The chapter is captured when the row is bound; rebinding a recycled row sets a
                // new click listener for its new chapter.
                Chapter chapter = chapters.get(position);
                ((TextView) holder.itemView).setText(chapter.title);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSegmentClick(chapter);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return chapters.size();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void setChapters(List<Chapter> chapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        getAdapter().notifyDataSetChanged();
    }
}
