/*
 * Dialog holding a Koin-injected forced-logout repository, which its closure reads to log out
 * before dismissing it.
 */
package com.motorola.spaces.presentation.ui.home.family.logoutdialog

import basedialog.BaseDialog
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ManagedDeviceRemovedInformationDialog : BaseDialog(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    internal val logoutUseCase: ForcedLogoutRepository by inject()
}
