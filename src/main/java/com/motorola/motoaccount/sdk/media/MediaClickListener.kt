// Clicks of the media chooser sheet: 0 takes a picture (asking for the camera first), 1 picks a photo.
package com.motorola.motoaccount.sdk.media

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.motorola.spaces.presentation.ui.utils.media.MediaTypeBottomSheet

class MediaClickListener(private val sheet: MediaTypeBottomSheet, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> {
                // The camera permission is checked on every tap, because it can be revoked between
                // taps; requireContext throws if the sheet is no longer attached.
                val granted = ContextCompat.checkSelfPermission(sheet.requireContext(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
                // Without the permission the launcher asks for it first, and MediaResultCallback's
                // case 2 then opens the camera only on a grant.
                if (granted) sheet.launchCamera() else sheet.requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            // ImageOnly limits the system picker to images, so no video comes back as the Uri.
            1 -> sheet.pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }
}
