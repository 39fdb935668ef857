/*
 * Wraps the notify-new-apps status lookup as a suspend block, capturing only the view model.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import kotlinx.coroutines.CoroutineScope

internal class ProfileFamilyMemberManagedViewModelLoadFamilyMemberNotifyNewAppsStatusClosure2x1x1x1(
    private val viewModel: ProfileFamilyMemberManagedViewModel
) : suspend (CoroutineScope) -> Any? {
    /**
     * Takes no member id, unlike the sibling blocks, so it returns whatever getNotifyNewAppsStatus
     * yields.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.getNotifyNewAppsStatus()
}
