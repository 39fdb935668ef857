// Scales a wallpaper down to the size of a launcher icon.
package wallpaper

import android.content.Context
import android.graphics.Bitmap

class BitmapUtils(private val context: Context) {
    fun toIcon(bitmap: Bitmap): Bitmap {
        val size = context.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        return Bitmap.createScaledBitmap(bitmap, size, size, true)
    }
}
