/*
 * Captures a member id and a daily-schedule flag, then runs the view model's managed screen-time
 * lookup with them when invoked.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import kotlinx.coroutines.CoroutineScope

internal class ProfileFamilyMemberManagedViewModelLoadFamilyMemberScreenTimeClosure2x1x1x1(
    private val viewModel: ProfileFamilyMemberManagedViewModel,
    private val familyMemberId: Long,
    private val dailySchedule: Boolean
) : suspend (CoroutineScope) -> Any? {
    /**
     * Passes the id first and the flag second, and returns the result as Any?.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.getManagedScreenTime.invoke(familyMemberId, dailySchedule)
}
