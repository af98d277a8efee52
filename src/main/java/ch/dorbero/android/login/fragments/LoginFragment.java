/*
 * Runs the login screen. onCreateView inflates the layout, sets localized hints, wires the login,
 * register and forgot-password buttons to one listener type told apart by an index, and listens
 * for "auth_request" results. The view model comes lazily from this fragment's own ViewModelStore.
 * onResume starts a login-state collector tied to the resumed lifecycle and links the view model
 * to the binding and to MainActivity as navigator, and onPause cancels that collector. Google
 * sign-in results arrive in handleSignInResult, which passes the ID token to the view model or
 * shows an error dialog.
 */
package ch.dorbero.android.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;

import ch.dorbero.android.MainActivity;
import ch.dorbero.android.R;
import ch.dorbero.android.login.viewmodel.LoginViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.lokalise.sdk.LokaliseResources;

import kotlinx.coroutines.Job;

import ch.dorbero.android.databinding.FragmentLoginBinding;

import extensions.FragmentExtensions;


import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;


import logging.Logger;

import account.SocialProvider;

import loginui.AuthResultListener;
import loginui.BaseAuthFragment;
import loginui.LoginClickListener;
import loginui.LoginStateCollector;

import tracking.TrackingScreen;

public final class LoginFragment extends BaseAuthFragment {
    /**
     * Set on each onResume and cancelled in onPause, so a collector runs only between the two. It
     * is unset before the first onResume.
     */
    public Job loginJob;
    public FragmentLoginBinding binding;
    /**
     * The first getValue creates or reuses a LoginViewModel in this fragment's store, and later
     * calls return the same instance. A null factory producer means the default factory is used.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    public LoginFragment() {
        super(R.layout.fragment_login);
    }

    /**
     * The spinner is GONE, not INVISIBLE, when hidden, so it takes no space. The binding
     * must exist, so call this only after onCreateView.
     */
    public final void setLoading(boolean loading) {
        FragmentLoginBinding binding = this.binding;
        if (binding != null) {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // With ApiException.class, getResult rethrows a failed sign-in task's ApiException,
            // which sends control to the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LoginViewModel viewModel = getViewModel();
            SocialProvider provider = SocialProvider.GOOGLE;
            // A null account or ID token throws here, outside the ApiException handler, so
            // setLoading(false) is then not reached.
            Intrinsics.checkNotNull(account);
            String idToken = account.getIdToken();
            Intrinsics.checkNotNull(idToken);
            viewModel.login(provider, idToken);
        } catch (ApiException e) {
            Logger.error(Intrinsics.stringPlus("status code ", e.getStatusCode()));
            String errorText = getString(R.string.Error);
            Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.Error)");
            FragmentExtensions.showAlertDialog(this, null, errorText, null);
        }
        // Hides the spinner after both the success path and the ApiException path.
        setLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentLoginBinding inflate = (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "modally" key reads as false. isModal is written only when arguments
            // exist, so without arguments the view model keeps its earlier value.
            boolean modally = arguments.getBoolean("modally");
            if (modally) {
                applyModalMode();
            }
            getViewModel().isModal = modally;
        }
        FragmentLoginBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout usernameLayout = binding1.usernameInputLayout;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The hints come through LokaliseResources rather than plain getString.
        usernameLayout.setHint(new LokaliseResources(context).getString(R.string.profile_emailOrUsername));
        FragmentLoginBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout passwordLayout = binding2.passwordInputLayout;
        Context context1 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        passwordLayout.setHint(new LokaliseResources(context1).getString(R.string.PasswordPlaceholder));
        FragmentLoginBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The second argument tells the three buttons apart inside the shared LoginClickListener.
        // Here 0 is login, 1 is register and 2 is forgot password.
        binding3.loginButton.setOnClickListener(new LoginClickListener(this, 0));
        FragmentLoginBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.registerButton.setOnClickListener(new LoginClickListener(this, 1));
        FragmentLoginBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.forgotPasswordButton.setOnClickListener(new LoginClickListener(this, 2));
        AuthResultListener resultListener = new AuthResultListener(this);
        // Registers the "auth_request" result listener unless the lifecycle is already destroyed
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // A destroyed lifecycle cannot be observed for cleanup, so nothing is registered in that
        // case.
            // At most one listener is held per key, so a later registration for "auth_request"
            // replaces this one.
        parentFragmentManager.setFragmentResultListener("auth_request", this, resultListener);
        // Runs on every onCreateView, so a recreated view tracks the LOGIN screen again.
        FragmentExtensions.trackScreen(this, 0, TrackingScreen.LOGIN, null);
        FragmentLoginBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding6.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        Job job = this.loginJob;
        if (job != null) {
            job.cancel(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loginJob");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // launchWhenResumed suspends the collector whenever the lifecycle drops below RESUMED.
        // Each resume creates a fresh job, because onPause cancelled the previous one.
        this.loginJob = LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed(new LoginStateCollector(this));
        FragmentLoginBinding binding = this.binding;
        if (binding != null) {
            binding.setViewModel(getViewModel());
            // Set again on each resume. The cast requires the host activity to be a MainActivity
            // and throws ClassCastException otherwise.
            getViewModel().navigator = (MainActivity) requireActivity();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
