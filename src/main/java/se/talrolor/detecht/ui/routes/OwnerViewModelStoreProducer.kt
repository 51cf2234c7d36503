package se.talrolor.detecht.ui.routes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * OwnerViewModelStoreProducer
 * returns the ViewModelStore of the owner supplied by ownerProducer
 * */
internal class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * ownerProducer runs on every invoke, so the owner is resolved lazily, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
