package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class ProfileFamilyMemberNonManagedFragmentShowRemoteRemoveProfileDialogClosure1x1(
    private val fragment: ProfileFamilyMemberNonManagedFragment
) : Function0<Unit> {
    override fun invoke(): Unit {
        // Starts the removal in the view model's own scope
        fragment.viewModel.value.removeFamilyMember()
        return Unit
    }
}
