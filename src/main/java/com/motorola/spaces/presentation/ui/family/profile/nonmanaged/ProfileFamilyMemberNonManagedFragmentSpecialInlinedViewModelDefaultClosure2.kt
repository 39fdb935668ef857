/*
 * Builds the non-managed profile view model on demand through Koin. The supplier returns the
 * fragment, which is cast to a view model store owner. The model is then resolved in that store,
 * using the fragment's default creation extras and its Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val supplier: ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure
) : Function0<ProfileFamilyMemberNonManagedViewModel> {
    override fun invoke(): ProfileFamilyMemberNonManagedViewModel {
        // The cast fails with ClassCastException if the supplied object is not a
        // ViewModelStoreOwner; an AndroidX Fragment always is one.
        val owner = supplier.invoke() as ViewModelStoreOwner
        // Resolves the view model through the fragment's Koin scope
        return resolveViewModel(
            ProfileFamilyMemberNonManagedViewModel::class,
            owner.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
        )
    }
}
