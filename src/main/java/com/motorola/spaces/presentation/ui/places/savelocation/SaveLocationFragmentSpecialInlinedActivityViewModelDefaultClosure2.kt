package com.motorola.spaces.presentation.ui.places.savelocation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.motorola.motoaccount.sdk.scope.KoinScopes
import com.motorola.motoaccount.sdk.viewmodel.ViewModelResolver

// Resolves the activity-scoped SaveLocationViewModel through Koin for SaveLocationFragment
class SaveLocationFragmentSpecialInlinedActivityViewModelDefaultClosure2(
    val fragment: Fragment,
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> Any {
    override fun invoke(): Any {
        val viewModelStore = ownerProducer().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return ViewModelResolver.resolveViewModel(
            SaveLocationViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            KoinScopes.getKoinScope(fragment)
        )
    }
}
