/*
 * Holds the More screen's list and error text; inflate inflates fragment_more itself and calls the
 * constructor with no binding component.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentMoreBinding extends ViewDataBinding {
    public final ListView moreList;
    public final TextView moreError;

    public FragmentMoreBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        moreList = root.findViewById(R.id.more_list);
        moreError = root.findViewById(R.id.more_error);
    }

    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true the inflater returns the parent, so the lookups then search
        // the whole parent.
        return new FragmentMoreBinding(null, inflater.inflate(R.layout.fragment_more, parent, attachToParent));
    }
}
