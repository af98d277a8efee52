/*
 * Wraps a fixed fragment as a no-argument function that returns that fragment on every call.
 * LoginFragment gives it to ViewModelStoreProducer as the owner supplier.
 */
package ch.dorbero.android.login.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
