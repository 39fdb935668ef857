// Receives the picture chosen for the profile: shows it and keeps it in the draft to be saved.
package com.motorola.motoaccount.sdk.editprofile

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import cb.loadPicture
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.EditProfileFragment

class ImagePickerCallback(
    private val fragment: EditProfileFragment,
    private val index: Int,
) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val bitmap = fragment.requireContext().contentResolver.openInputStream(uri)
            ?.use { BitmapFactory.decodeStream(it) } ?: return
        fragment.previewBitmap?.recycle()
        fragment.previewBitmap = bitmap
        fragment.viewModel.profileDraft.photo = bitmap
        fragment.binding.imagePreview.loadPicture(bitmap)
    }
}
