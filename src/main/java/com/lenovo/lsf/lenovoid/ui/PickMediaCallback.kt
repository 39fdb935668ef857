// Result of the photo picker launched by RegisterAccountByEmailSecondStepActivity: hands the picked image to the
// activity, which crops it into the avatar. [source] is the picker's use; 1 is the sign-up avatar.
package com.lenovo.lsf.lenovoid.ui

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class PickMediaCallback(
    private val activity: RegisterAccountByEmailSecondStepActivity,
    private val source: Int
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (source == SIGN_UP_AVATAR) {
            RegisterAccountByEmailSecondStepActivity.handlePickedUri(activity, result)
        }
    }

    companion object {
        private const val SIGN_UP_AVATAR = 1
    }
}
