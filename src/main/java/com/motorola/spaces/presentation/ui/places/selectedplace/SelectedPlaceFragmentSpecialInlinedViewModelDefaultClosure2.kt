package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.motorola.motoaccount.sdk.koin.KoinScopes
import com.motorola.motoaccount.sdk.viewmodel.ViewModelResolver

class SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure2(
    val fragment: Fragment,
    owner: SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure
) : Function0<Any> {
    val owner: Function0<Any> = owner

    override fun invoke(): Any =
        ViewModelResolver.resolve(
            SelectedPlaceViewModel::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            fragment.defaultViewModelCreationExtras,
            KoinScopes.scopeOf(fragment)
        )
}
