/*
 * Each time it is invoked, returns the error_40 color, resolved through the resolveColor extension
 * on the given fragment.
 */
package com.motorola.spaces.presentation.ui.home.account.editAccountProfile

import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.resolveColor as fragmentColor

internal class EditProfileFragmentHandleInvalidNameErrorColorClosure2(private val fragment: EditProfileFragment) : () -> Int {
    override fun invoke(): Int {
        return fragment.fragmentColor(R.color.error_40)
    }
}
