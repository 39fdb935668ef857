/*
 * Returns the fragment it was built with, which the view model closure uses as its store owner.
 */
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
