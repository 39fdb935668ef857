/*
 * Resolves BottomSheetMapViewModel through Koin. It stores the view model in the store of the
 * owner that BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure supplies, and uses the
 * fragment's default creation extras and Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val ownerSource: BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure,
) : () -> BottomSheetMapViewModel {
    override fun invoke(): BottomSheetMapViewModel {
        val owner = ownerSource()
        // The owner must implement ViewModelStoreOwner, or this cast throws ClassCastException.
        val store = (owner as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        // An instance already held in that store is returned instead of a new one.
        return resolveViewModel(
            BottomSheetMapViewModel::class,
            store,
            extras = extras,
            scope = koinScope,
        )
    }
}
