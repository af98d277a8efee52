/*
 * Looks up the login form's views once, the username and password fields with their input layouts,
 * a progress bar and the login, register and forgot-password buttons, and holds the login view
 * model. Setting the view model only stores it: no listener or text is wired here, so the fragment
 * connects the buttons and fields itself.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ch.dorbero.android.R;
import ch.dorbero.android.login.viewmodel.LoginViewModel;

public class FragmentLoginBinding extends ViewDataBinding {
    public final TextInputLayout usernameInputLayout;
    public final EditText usernameInput;
    public final TextInputLayout passwordInputLayout;
    public final EditText passwordInput;
    public final ProgressBar progressBar;
    public final Button loginButton;
    public final Button registerButton;
    public final Button forgotPasswordButton;
    private LoginViewModel viewModel;

    public FragmentLoginBinding(DataBindingComponent component, View root) {
        // 0 local fields: the binding watches nothing, so no view updates on its own when the view
        // model changes.
        super(component, root, 0);
        usernameInputLayout = root.findViewById(R.id.username_input_layout);
        usernameInput = root.findViewById(R.id.username_input);
        passwordInputLayout = root.findViewById(R.id.password_input_layout);
        passwordInput = root.findViewById(R.id.password_input);
        progressBar = root.findViewById(R.id.progress_bar);
        loginButton = root.findViewById(R.id.login_button);
        registerButton = root.findViewById(R.id.register_button);
        forgotPasswordButton = root.findViewById(R.id.forgot_password_button);
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }
}
