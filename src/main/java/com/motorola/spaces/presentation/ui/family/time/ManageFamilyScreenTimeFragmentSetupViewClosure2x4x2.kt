/*
 * Shows the no-internet-connection error through showMessage when invoked with true; false does
 * nothing.
 */
package com.motorola.spaces.presentation.ui.family.time

import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showMessage

internal class ManageFamilyScreenTimeFragmentSetupViewClosure2x4x2(private val fragment: ManageFamilyScreenTimeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            fragment.showMessage(R.string.no_internet_connection_error, 0)
        }
    }
}
