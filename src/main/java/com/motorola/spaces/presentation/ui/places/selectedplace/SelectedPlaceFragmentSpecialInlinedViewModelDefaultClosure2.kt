/*
 * Resolves SelectedPlaceViewModel through Koin, using the view-model store of whatever the owner
 * closure returns. With the default closure, that owner is the fragment itself. The fragment's
 * default creation extras and its Koin scope are passed along.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure2(
    val fragment: Fragment,
    owner: SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure
) : Function0<SelectedPlaceViewModel> {
    /**
     * The owner is widened to Function0<Any>, so invoke needs a cast, and that cast throws
     * ClassCastException if the owner does not return a ViewModelStoreOwner.
     */
    val owner: Function0<Any> = owner

    override fun invoke(): SelectedPlaceViewModel =
        resolveViewModel(
            SelectedPlaceViewModel::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope()
        )
}
