/*
 * Defines two comment sort orders, each with a raw value string and a localized label looked up
 * through LokaliseResources.
 */
package ch.dorbero.android.debate.detail.model;

import android.content.Context;

import ch.dorbero.android.R;

import com.lokalise.sdk.LokaliseResources;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public enum OrderBy {
    CREATION_DATE("creationDate"),
    LIKES("likes");

    private final String value;

    OrderBy(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Picks the label by ordinal. 0 (CREATION_DATE) gives the newest label and 1 (LIKES) the
     * most-liked label. Any other ordinal throws, so a new constant needs its own branch here.
     */
    public final String localizedString(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int ordinal = ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new LokaliseResources(context).getString(R.string.comments_sort_most_liked);
            }
            throw new NoWhenBranchMatchedException();
        }
        return new LokaliseResources(context).getString(R.string.comments_sort_newest);
    }
}
