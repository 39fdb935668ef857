/*
 * Packages a call on ProfileFamilyMemberManagedViewModel as a suspend function value of type
 * suspend (CoroutineScope) -> Any?, the shape of a coroutine block.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import kotlinx.coroutines.CoroutineScope

internal class ProfileFamilyMemberManagedViewModelLoadFamilyMemberAmountOfBlockedAppsClosure2x1x1x1(
    private val viewModel: ProfileFamilyMemberManagedViewModel,
    private val familyMemberId: Long
) : suspend (CoroutineScope) -> Any? {
    /**
     * Returns what getAmountOfBlockedApps yields for the id captured at construction, widened to
     * Any?.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.getAmountOfBlockedApps.invoke(familyMemberId)
}
