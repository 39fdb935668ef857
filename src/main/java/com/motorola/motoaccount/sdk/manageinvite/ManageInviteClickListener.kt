// Clicks of the manage-invite screen: 0 back, 1 resend the invitation.
package com.motorola.motoaccount.sdk.manageinvite

import android.view.View
import com.motorola.spaces.presentation.extensions.navigateBack
import com.motorola.spaces.presentation.ui.family.manageinvite.ui.ManageInviteFragment

class ManageInviteClickListener(private val fragment: ManageInviteFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 0 or 1 makes a click do nothing.
        when (action) {
            0 -> fragment.navigateBack()
            // Stays on this screen, and nothing here guards against repeated taps calling it
            // again.
            1 -> fragment.viewModel.resendInvite()
        }
    }
}
