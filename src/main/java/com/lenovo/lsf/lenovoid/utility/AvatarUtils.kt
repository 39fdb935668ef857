// Avatar helpers of the Lenovo ID screens: the "take photo / choose from gallery" dialog, the camera capture
// (result code 1, photo in CropFileUtils.takePhotoSaveAdr, camera permission asked with code 101) and the
// 200x200 portrait bitmap sent to the server.
package com.lenovo.lsf.lenovoid.utility

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

class AvatarUtils {

    /** Called when the user chooses to pick the avatar from the gallery. */
    interface PhotoSelectListener {
        fun doPhotoSelect()
    }

    fun showSettingAvatarMethodDialog(context: Context, listener: PhotoSelectListener) {
        AlertDialog.Builder(context)
            .setItems(arrayOf("Take photo", "Choose from gallery")) { dialog, which ->
                dialog.dismiss()
                if (which == 0) openCameraWithPermission(context) else listener.doPhotoSelect()
            }
            .show()
    }

    private fun openCameraWithPermission(context: Context) {
        val activity = context as? Activity ?: return
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(context)
        } else {
            activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    fun openCamera(context: Context) {
        val activity = context as? Activity ?: return
        val file = File(context.externalCacheDir ?: context.cacheDir, "lenovoid_take_photo.jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".lenovoid.fileprovider", file)
        CropFileUtils.takePhotoSaveAdr = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    /** The portrait as the server takes it: [PORTRAIT_SIZE] pixels square. */
    fun updatePortrait(context: Context, bitmap: Bitmap): Bitmap =
        if (bitmap.width == PORTRAIT_SIZE && bitmap.height == PORTRAIT_SIZE) bitmap
        else Bitmap.createScaledBitmap(bitmap, PORTRAIT_SIZE, PORTRAIT_SIZE, true)

    companion object {
        private const val REQUEST_TAKE_PHOTO = 1
        private const val REQUEST_CAMERA_PERMISSION = 101
        private const val PORTRAIT_SIZE = 200
    }
}
