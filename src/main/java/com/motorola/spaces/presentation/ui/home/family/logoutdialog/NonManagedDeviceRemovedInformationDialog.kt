package com.motorola.spaces.presentation.ui.home.family.logoutdialog

import pg.BaseDialog
import rb.ForcedLogoutRepository
import xl.KoinComponent
import xl.inject

class NonManagedDeviceRemovedInformationDialog : BaseDialog(), KoinComponent {

    internal val logoutUseCase: ForcedLogoutRepository by inject()
}
