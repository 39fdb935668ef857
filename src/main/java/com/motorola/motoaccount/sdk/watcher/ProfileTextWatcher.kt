// Keeps the typed name in the profile draft; a blank name tints the field in the error colour and disables saving.
package com.motorola.motoaccount.sdk.watcher

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.EditProfileFragment
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.EditProfileFragmentHandleInvalidNameErrorColorClosure2
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.EditProfileFragmentHandleValidNameOutlineClosure2

/**
 * Only afterTextChanged acts; the two earlier callbacks do nothing.
 */
class ProfileTextWatcher(
    private val fragment: EditProfileFragment,
    private val index: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reads as an empty name, which then counts as blank.
        val name = s?.toString().orEmpty()
        // The draft takes every edit, blank ones too; only the Save button's state decides whether
        // it can be saved.
        fragment.viewModel.profileDraft.name = name
        // Whitespace alone is blank, so a name of two spaces is as invalid as an empty one.
        val valid = name.isNotBlank()
        // Each closure is built and invoked at once to give the colour int for its case.
        val color = if (valid) {
            EditProfileFragmentHandleValidNameOutlineClosure2(fragment)()
        } else {
            EditProfileFragmentHandleInvalidNameErrorColorClosure2(fragment)()
        }
        fragment.tintCompoundDrawables(color)
        fragment.binding.buttonSave.isEnabled = valid
    }
}
