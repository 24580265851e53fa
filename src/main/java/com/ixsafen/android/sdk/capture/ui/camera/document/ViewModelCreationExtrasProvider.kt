/*
 * Supplies the CreationExtras used to build a view model, resolving them again on each call.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer returns a non-null value, so the fallbacks apply only when no producer was
        // given; the owner's default extras are used only if it implements
        // HasDefaultViewModelProviderFactory, otherwise Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
