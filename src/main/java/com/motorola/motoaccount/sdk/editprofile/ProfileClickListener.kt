// The edit-profile screen's clicks, told apart by index: 0/1 pick a picture, 2 save, 3 back.
package com.motorola.motoaccount.sdk.editprofile

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.EditProfileFragment

class ProfileClickListener(
    private val fragment: EditProfileFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0, 1 -> fragment.imagePickerLauncher.launch(null)
            2 -> fragment.viewModel.updateMember()
            3 -> fragment.findNavController().popBackStack()
        }
    }
}
