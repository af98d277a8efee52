/*
 * Gives each RecyclerView item pixel insets, using an inset pattern chosen by an orientation code
 * that is validated when set and switched on for every item.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration adding empty space around items, depending on the orientation
 */
public class EmptyItemDecoration extends RecyclerView.ItemDecoration {

    public static final int LIST_HORIZONTAL = 0;
    public static final int LIST_VERTICAL = 1;
    public static final int GRID_FILL = 3;

    /**
     * Pixel size is resolved once from a dimension resource in the constructor, so later resource
     * changes do not affect this instance.
     */
    private int space;
    private int orientation;

    /**
     * create decorator
     * @param context to resolve dimension with
     * @param orientation one of LIST_HORIZONTAL, LIST_VERTICAL, GRID_FILL
     * @param spaceDimension dimension of empty space
     */
    public EmptyItemDecoration(Context context, int orientation, int spaceDimension) {
        space = context.getResources().getDimensionPixelSize(spaceDimension);
        setOrientation(orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No pre drawing
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (orientation) {
            case LIST_HORIZONTAL:
                // Each item gets a right gap, and only the first item (position 0) or a view with
                // no adapter position (-1) also gets a left gap, so neighbours never double up;
                // with space 8, item 0 gets (8,0,8,0) and item 3 gets (0,0,8,0).
                outRect.set(parent.getChildAdapterPosition(view) <= 0 ? space : 0, 0, space, 0);
                break;
            case LIST_VERTICAL:
                outRect.set(0, 0, 0, space);
                break;
            case GRID_FILL:
                outRect.set(space, space, space, space);
                break;
            default:
                // Reachable only if orientation bypassed setOrientation, since that setter already
                // rejects other codes.
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != LIST_HORIZONTAL && orientation != LIST_VERTICAL && orientation != GRID_FILL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
