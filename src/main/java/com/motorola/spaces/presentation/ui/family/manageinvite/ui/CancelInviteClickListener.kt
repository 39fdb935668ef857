// The cancel option of the manage-invite screen: asks for confirmation, then cancels the invitation.
package com.motorola.spaces.presentation.ui.family.manageinvite.ui

import android.view.View
import com.motorola.motoaccount.sdk.dialog.DialogParams
import com.motorola.motoaccount.sdk.dialog.Disposable
import com.motorola.spaces.R

/**
 * The listener reads the fragment's viewModel and stores the dialog in the fragment's
 * dialogHelper.
 */
class CancelInviteClickListener(private val fragment: ManageInviteFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the member has not loaded, the dialog still shows, with an empty name.
        val name = fragment.viewModel.familyMember.value?.name.orEmpty()
        // confirm runs the fragment's showCancelInviteDialog, and only from the dialog's positive
        // action.
        val confirm = ManageInviteFragmentShowCancelInviteDialogClosure(
            0, fragment, ManageInviteFragment::class.java, "showCancelInviteDialog", null, 0
        )
        // The dialog replaces any dialog already held in dialogHelper and is shown at once; its
        // cancel label reuses the remove-member dialog's string.
        fragment.dialogHelper = Disposable(
            DialogParams(
                fragment.context,
                fragment.getString(R.string.manage_invite_cancel_dialog_title),
                fragment.getString(R.string.manage_invite_cancel_dialog_message, name),
                fragment.getString(R.string.manage_invite_cancel_dialog_confirm),
                fragment.getString(R.string.profile_non_managed_remove_dialog_cancel),
            ) { confirm.invoke() }
        ).also { it.show() }
    }
}
