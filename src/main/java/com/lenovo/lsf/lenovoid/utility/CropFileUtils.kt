// Where the Lenovo ID avatar screens find the photo the camera just took (set by AvatarUtils.openCamera).
package com.lenovo.lsf.lenovoid.utility

import android.net.Uri

object CropFileUtils {
    @JvmField
    var takePhotoSaveAdr: Uri? = null
}
