/*
 * Gives SaveLocationFragment its SaveLocationViewModel as a function object. Each invoke resolves
 * the view model through Koin in the store of whatever owner ownerProducer returns, using the
 * fragment's default creation extras and Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.places.savelocation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the activity-scoped SaveLocationViewModel through Koin for SaveLocationFragment
class SaveLocationFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    val fragment: Fragment,
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> SaveLocationViewModel {
    override fun invoke(): SaveLocationViewModel {
        // ownerProducer is called on each invoke, not at construction, so the owner is only looked
        // up when the view model is requested.
        val viewModelStore = ownerProducer().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            SaveLocationViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = fragment.getKoinScope()
        )
    }
}
