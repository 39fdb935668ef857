// From a pending invitation to the add-member flow (choose how to manage the device), carrying the member's name and device.
package com.motorola.motoaccount.sdk.manageinvite

import android.os.Bundle
import androidx.navigation.NavDirections
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addmember.common.model.NewMemberDevice
import df.ChooseToManageArgs

data class AddMemberAction(val device: NewMemberDevice?) : NavDirections {
    override val actionId: Int get() = R.id.action_manageInviteFragment_to_chooseToManageDeviceFragment
    override val arguments: Bundle get() = ChooseToManageArgs(device?.name, device).toBundle()
}
