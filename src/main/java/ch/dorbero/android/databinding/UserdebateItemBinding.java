/*
 * Gives typed access to a row of the user's own debates. It holds four text views, for the date,
 * text, state and comment count, each found once by id. inflate delegates inflation and creating
 * the binding object to DataBindingUtil, passing no binding component.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class UserdebateItemBinding extends ViewDataBinding {
    public final TextView debateDate;
    public final TextView debateText;
    public final TextView debateState;
    public final TextView debateCommentCount;

    public UserdebateItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        debateDate = root.findViewById(R.id.debate_date);
        debateText = root.findViewById(R.id.debate_text);
        debateState = root.findViewById(R.id.debate_state);
        debateCommentCount = root.findViewById(R.id.debate_comment_count);
    }

    public static UserdebateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.userdebate_item, parent, attachToParent, null);
    }
}
