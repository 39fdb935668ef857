// Encodes a picture (a member's avatar) as the Base64 JPEG text the family hub takes.
package db

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

class ImageEncoder {

    fun encode(firstBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream().use { stream ->
            firstBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            stream.toByteArray()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /** The picture as base64, or null without one. */
    @JvmName("encodeOrNull")
    fun encode(picture: Bitmap?): String? = picture?.let { encode(it) }
}
