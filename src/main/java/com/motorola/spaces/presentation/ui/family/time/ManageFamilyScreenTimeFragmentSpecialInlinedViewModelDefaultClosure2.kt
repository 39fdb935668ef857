/*
 * Resolves a ManageFamilyScreenTimeViewModel through Koin when invoked. It uses the view model
 * store of the owner that ownerProducer returns, along with the fragment's default creation extras
 * and Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.family.time

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class ManageFamilyScreenTimeFragmentSpecialInlinedViewModelDefaultClosure2(
    val fragment: Fragment,
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ManageFamilyScreenTimeViewModel {
    override fun invoke(): ManageFamilyScreenTimeViewModel {
        // ownerProducer is called again on every invoke, so the store comes from whatever owner it
        // returns at that moment.
        return resolveViewModel(ManageFamilyScreenTimeViewModel::class, ownerProducer().viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
    }
}
