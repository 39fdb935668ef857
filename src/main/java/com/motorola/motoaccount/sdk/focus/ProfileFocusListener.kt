// Hides the keyboard when the profile name field loses focus.
package com.motorola.motoaccount.sdk.focus

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.motorola.motoaccount.sdk.binding.FragmentProfileBinding

class ProfileFocusListener(
    private val binding: FragmentProfileBinding,
    private val index: Int,
) : View.OnFocusChangeListener {

    /**
     * Acts only on losing focus; gaining focus leaves the keyboard as it is.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Hides the keyboard using the username field's window token; if the service is
            // unavailable, nothing happens.
            view.context.getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(binding.username.windowToken, 0)
        }
    }
}
