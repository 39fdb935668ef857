package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import com.motorola.motoaccount.sdk.koin.KoinScopes
import com.motorola.motoaccount.sdk.viewmodel.ViewModelResolver

class ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val supplier: ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure
) : Function0<ProfileFamilyMemberNonManagedViewModel> {
    override fun invoke(): ProfileFamilyMemberNonManagedViewModel {
        val owner = supplier.invoke() as ViewModelStoreOwner
        // Resolves the view model through the fragment's Koin scope
        return ViewModelResolver.resolveViewModel(
            ProfileFamilyMemberNonManagedViewModel::class,
            owner.viewModelStore,
            fragment.defaultViewModelCreationExtras,
            KoinScopes.getScope(fragment),
        )
    }
}
