/*
 * Adds nothing to CommentItemLeftBinding; the parent's constructor looks up the same five ids in
 * whatever root it receives.
 */
package ch.dorbero.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** A comment's row in a right-to-left language: the same views as the left one. */
public class CommentItemRightBinding extends CommentItemLeftBinding {
    public CommentItemRightBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
