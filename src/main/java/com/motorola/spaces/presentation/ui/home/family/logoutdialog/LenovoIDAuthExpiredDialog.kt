/*
 * Dialog for an expired ID sign-in; both of the factory's button actions log out through this
 * dialog's lazily injected forced-logout repository.
 */
package com.motorola.spaces.presentation.ui.home.family.logoutdialog

import basedialog.BaseDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ForcedLogoutRepository

class LenovoIDAuthExpiredDialog : BaseDialog(), KoinComponent {

    val lazyRepository = inject<ForcedLogoutRepository>()
}
