/*
 * Holds the update password form: current, new and confirmation fields, each with its input
 * layout, plus the submit button, progress bar and toolbar. The binding stores an
 * UpdatePasswordViewModel but neither reads from it nor wires the button, so checking the entries
 * and submitting happen outside.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ch.dorbero.android.R;
import ch.dorbero.android.profile.viewmodel.UpdatePasswordViewModel;

public class FragmentUpdatePasswordBinding extends ViewDataBinding {
    public final Toolbar updatePasswordToolbar;
    public final TextInputLayout currentPasswordLayout;
    public final EditText currentPasswordInput;
    public final TextInputLayout newPasswordLayout;
    public final EditText newPasswordInput;
    public final TextInputLayout confirmPasswordLayout;
    public final EditText confirmPasswordInput;
    public final Button submitButton;
    public final ProgressBar progress;
    private UpdatePasswordViewModel viewModel;

    public FragmentUpdatePasswordBinding(DataBindingComponent component, View root) {
        // 0 local fields: no view here follows the view model's state by itself.
        super(component, root, 0);
        updatePasswordToolbar = root.findViewById(R.id.update_password_toolbar);
        currentPasswordLayout = root.findViewById(R.id.current_password_layout);
        currentPasswordInput = root.findViewById(R.id.current_password_input);
        newPasswordLayout = root.findViewById(R.id.new_password_layout);
        newPasswordInput = root.findViewById(R.id.new_password_input);
        confirmPasswordLayout = root.findViewById(R.id.confirm_password_layout);
        confirmPasswordInput = root.findViewById(R.id.confirm_password_input);
        submitButton = root.findViewById(R.id.submit_button);
        // Each id is looked up once; the final fields keep what was found, null if the layout
        // lacks it.
        progress = root.findViewById(R.id.progress);
    }

    public static FragmentUpdatePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding for fragment_update_password; null means no
        // DataBindingComponent is used.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_password, parent, attachToParent, null);
    }

    public UpdatePasswordViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(UpdatePasswordViewModel viewModel) {
        // Only stores the model; no view is updated and no listener set.
        this.viewModel = viewModel;
    }
}
