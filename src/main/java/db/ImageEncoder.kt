// Encodes a picture as Base64 PNG text, the form in which avatars travel to the family hub.
package db

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

class ImageEncoder {
    fun encode(firstBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream().use { out ->
            firstBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
