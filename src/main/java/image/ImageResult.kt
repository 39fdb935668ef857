// A space's photo wallpaper as loaded for the edit-space screen (EditSpaceViewModel): the bitmap, or none.
package image

import android.graphics.Bitmap

sealed class ImageResult {
    data class Success(val bitmap: Bitmap) : ImageResult()

    object Failure : ImageResult()
}
