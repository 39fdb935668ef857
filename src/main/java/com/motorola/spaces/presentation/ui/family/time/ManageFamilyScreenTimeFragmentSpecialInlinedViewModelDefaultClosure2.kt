package com.motorola.spaces.presentation.ui.family.time

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.koin.KoinScopes
import com.motorola.motoaccount.sdk.viewmodel.ViewModelResolver

class ManageFamilyScreenTimeFragmentSpecialInlinedViewModelDefaultClosure2(
    val fragment: Fragment,
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ManageFamilyScreenTimeViewModel {
    override fun invoke(): ManageFamilyScreenTimeViewModel {
        return ViewModelResolver.resolveViewModel(ManageFamilyScreenTimeViewModel::class, ownerProducer().viewModelStore, fragment.defaultViewModelCreationExtras, KoinScopes.getKoinScope(fragment))
    }
}
