// Loads a space's photo wallpaper from its file for the edit-space screen.
package wallpaper

import android.graphics.BitmapFactory
import image.ImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperSource {
    suspend fun getImages(filePath: String): ImageResult = withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(filePath)?.let { ImageResult.Success(it) } ?: ImageResult.Failure
    }
}
