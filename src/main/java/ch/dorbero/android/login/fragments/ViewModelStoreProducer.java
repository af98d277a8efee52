package ch.dorbero.android.login.fragments;

import functions.Function0;

import intrinsics.Intrinsics;

import jvminternal.Lambda;

import viewmodelstore.ViewModelStore;
import viewmodelstore.ViewModelStoreOwner;

/**
 * The store is looked up on each call. The owner returned must implement ViewModelStoreOwner, or
 * the cast throws ClassCastException.
 */
public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public ViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
