// Profile of the signed-in Lenovo ID user answered by LenovoIDApi.getUkiInfo.
package com.lenovo.lsf.lenovoid

import android.graphics.Bitmap

class UkiInfo {
    var isSuccess: Boolean = false
    var errorcode: String? = null
    var alias: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var avatar: Bitmap? = null
}
