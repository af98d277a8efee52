/*
 * Holds the password reset screen's email field, progress bar, result text and reset button.
 * setViewModel stores the login view model and wires the button, so a tap sends the typed address
 * to resetPassword; showing progress and the result is left to the caller.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;
import ch.dorbero.android.login.viewmodel.LoginViewModel;

public class FragmentResetBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final EditText resetEmail;
    public final ProgressBar resetProgress;
    public final TextView resetResult;
    public final Button resetButton;
    private LoginViewModel viewModel;

    public FragmentResetBinding(DataBindingComponent component, View root) {
        // 0 local fields: the progress bar and result text never change on their own.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        resetEmail = root.findViewById(R.id.reset_email);
        resetProgress = root.findViewById(R.id.reset_progress);
        resetResult = root.findViewById(R.id.reset_result);
        resetButton = root.findViewById(R.id.reset_button);
    }

    /** The reset button asks the view model for a reset of the address typed in. */
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        // The text is read at tap time, not when the listener is set, and trimmed, so an address
        // typed with a trailing space is sent without it; an empty field still calls resetPassword
        // with an empty string.
        resetButton.setOnClickListener(view -> viewModel.resetPassword(resetEmail.getText().toString().trim()));
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentResetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_reset, parent, attachToParent, null);
    }
}
