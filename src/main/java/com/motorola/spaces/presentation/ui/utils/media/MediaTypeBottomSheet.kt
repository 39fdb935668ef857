/*
 * Presents a bottom sheet for either taking a photo or picking one, and returns the chosen image
 * URI to the hosting activity as its result. Each button passes clicks to a MediaClickListener.
 * Three activity-result launchers (media picker, camera capture and permission request) report to
 * MediaResultCallback instances that differ by an integer code. launchCamera creates a temporary
 * JPEG, stores its path in currentPhotoPath and opens the camera on a FileProvider URI for that
 * file. finishWithResult sets RESULT_OK with the URI and finishes the activity, and cancelling or
 * dismissing the sheet finishes the activity and removes its task.
 */
package com.motorola.spaces.presentation.ui.utils.media

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import com.motorola.motoaccount.sdk.databinding.MediaChooserBottomSheetBinding
import com.motorola.motoaccount.sdk.media.MediaClickListener
import com.motorola.motoaccount.sdk.media.MediaResultCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as h
import com.motorola.spaces.core.log.Logger
import com.motorola.spaces.presentation.extensions.setTextStyle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.content.DialogInterface
import android.os.Bundle

class MediaTypeBottomSheet : h() {
    private val binding by lazy { MediaChooserBottomSheetBinding.inflate(layoutInflater) }

    /**
     * Launchers are registered as properties because the activity-result API requires registration
     * before the fragment is created.
     */
    internal val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), MediaResultCallback(this, 0))

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), MediaResultCallback(this, 1))

    internal val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MediaResultCallback(this, 2)
    )

    /**
     * Absolute path of the most recent file made by launchCamera; it is null until the camera has
     * been launched.
     */
    internal var currentPhotoPath: String? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.logger.d(Logger.TAG, "adding listeners")

        with(binding) {
            takePicture.setOnClickListener(MediaClickListener(this@MediaTypeBottomSheet, 0))
            selectPhoto.setOnClickListener(MediaClickListener(this@MediaTypeBottomSheet, 1))
        }

        activity?.let {
            // Makes the hosting activity's window draw edge to edge instead of fitting inside the
            // system bars.
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
            binding.selectPhoto.setTextStyle(7, false)
        }
    }

    internal fun finishWithResult(uri: Uri) {
        Logger.logger.d(Logger.UI, "finishWithResult($uri)")
        Logger.logger.d(Logger.UI, "finishing bottom sheet")

        // With no attached activity, no result is set and nothing finishes.
        activity?.let { act ->
            Intent().also { intent ->
                intent.data = uri

                act.setResult(RESULT_OK, intent)
                act.finish()
            }
        }
    }

    internal fun launchCamera() {
        Logger.logger.d(Logger.UI, "launchCamera()")
        Logger.logger.d(Logger.UI, "creating current photo file")

        // Names follow the pattern JPEG_<yyyyMMdd_HHmmss>_<random>.jpg, because createTempFile
        // adds a unique part so two captures in the same second get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // getExternalFilesDir can return null when external storage is unavailable, and
        // createTempFile then uses the default temporary directory.
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photoFile: File = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        currentPhotoPath = photoFile.absolutePath

        // The file is created even when no activity is attached; in that case the camera is not
        // launched.
        activity?.let {
            val photoUri =
                FileProvider.getUriForFile(
                    it,
                    "com.motorola.spaces.media.provider",
                    photoFile
                )

            takePictureLauncher.launch(photoUri)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        Logger.logger.d(Logger.TAG, "on cancel(dialog)")
        Logger.logger.d(Logger.TAG, "finishing and removing task")

        // Closes the whole task rather than only the activity, so the screen that opened the sheet
        // is not left in recents.
        activity?.finishAndRemoveTask()
    }

    /**
     * A cancelled dialog is also dismissed, so this runs after onCancel as well and calls
     * finishAndRemoveTask a second time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        Logger.logger.d(Logger.TAG, "onDismiss(dialog)")
        Logger.logger.d(Logger.TAG, "finishing and removing task")

        activity?.finishAndRemoveTask()
    }
}
