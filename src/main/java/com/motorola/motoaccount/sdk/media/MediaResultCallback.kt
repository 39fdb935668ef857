/*
 * Results of the media chooser sheet's launchers: 0 a picked photo (Uri?), 1 the camera's outcome
 * (Boolean, the photo is in the sheet's current file), 2 the camera permission (Boolean).
 */
package com.motorola.motoaccount.sdk.media

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.motorola.spaces.presentation.ui.utils.media.MediaTypeBottomSheet
import java.io.File

class MediaResultCallback<O>(private val sheet: MediaTypeBottomSheet, private val which: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (which) {
            0 -> (result as? Uri)?.let { sheet.finishWithResult(it) }
            1 -> if (result == true) {
                val path = sheet.currentPhotoPath ?: return
                val context = sheet.context ?: return
                sheet.finishWithResult(
                    FileProvider.getUriForFile(context, "com.motorola.spaces.media.provider", File(path))
                )
            }
            2 -> if (result == true) sheet.launchCamera()
        }
    }
}
