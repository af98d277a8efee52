/*
 * Binds the comment composer sheet. The constructor finds its four views by id, setViewModel and
 * getViewModel keep a ComposerViewModel reference, and inflate creates the layout through
 * DataBindingUtil.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;
import ch.dorbero.android.debate.viewmodel.ComposerViewModel;

/** Binding of composer_bottom_sheet: the comment's input, the characters left, close and submit. */
public class ComposerBottomSheetBinding extends ViewDataBinding {
    public final EditText input;
    public final TextView counter;
    public final Button close;
    public final Button submit;
    /**
     * Null until setViewModel is called; setting it only stores the reference.
     */
    private ComposerViewModel viewModel;

    public ComposerBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        input = root.findViewById(R.id.composer_input);
        counter = root.findViewById(R.id.composer_counter);
        close = root.findViewById(R.id.composer_close);
        submit = root.findViewById(R.id.composer_submit);
    }

    public void setViewModel(ComposerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ComposerViewModel getViewModel() {
        return viewModel;
    }

    public static ComposerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null argument selects the default DataBindingComponent, and attachToParent decides
        // whether the inflated root is added to parent right away.
        return DataBindingUtil.inflate(inflater, R.layout.composer_bottom_sheet, parent, attachToParent, null);
    }
}
