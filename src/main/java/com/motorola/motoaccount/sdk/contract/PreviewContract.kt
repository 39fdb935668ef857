// Shows a picked photo full screen in the system's viewer before it is used; the result is the photo, if accepted.
// (The app's own preview screen is not in the tree; WallpaperActivity registers this contract but nothing launches it.)
package com.motorola.motoaccount.sdk.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class PreviewContract(private val index: Int) : ActivityResultContract<Uri, Uri?>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(Intent.ACTION_VIEW).setDataAndType(input, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
