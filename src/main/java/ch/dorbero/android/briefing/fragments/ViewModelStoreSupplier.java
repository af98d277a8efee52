/*
 * Function0 that, on each invoke, calls the wrapped producer and returns its owner's
 * ViewModelStore; BriefingFragment gives it to createViewModelLazy as the store producer.
 */
package ch.dorbero.android.briefing.fragments;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreSupplier(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the producer yields something that is not a
        // ViewModelStoreOwner.
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
