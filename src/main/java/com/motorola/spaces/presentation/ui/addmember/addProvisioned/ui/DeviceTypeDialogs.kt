// Shows how to reset a device (SelectDeviceTypeFragment's "reseting device" link); onDismiss runs when it closes.
package com.motorola.spaces.presentation.ui.addmember.addprovisioned.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import bf.DeviceTypeDialog
import com.motorola.spaces.R

fun Fragment.showDeviceTypeDialog(onDismiss: () -> Unit): DeviceTypeDialog =
    DeviceTypeDialog(
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.device_type_existing_title)
            .setMessage(R.string.device_type_existing_description)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    )
