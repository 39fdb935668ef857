/*
 * Supplies the default locale as it stands at each call.
 */
package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import java.util.Locale

internal object DeviceAppsListViewModelLocaleClosure2 : Function0<Locale> {
    override operator fun invoke() = Locale.getDefault()
}
