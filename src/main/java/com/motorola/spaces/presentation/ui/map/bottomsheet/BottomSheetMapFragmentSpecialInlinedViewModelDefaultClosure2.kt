package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.motorola.motoaccount.sdk.scope.KoinScopes
import com.motorola.motoaccount.sdk.viewmodel.ViewModelResolver

class BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val ownerSource: BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure,
) : () -> Any {
    override fun invoke(): Any {
        val owner = ownerSource()
        val store = (owner as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val koinScope = KoinScopes.scopeOf(fragment)
        return ViewModelResolver.resolve(
            BottomSheetMapViewModel::class,
            store,
            extras,
            koinScope,
        )
    }
}
