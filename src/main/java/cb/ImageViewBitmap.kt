// Shows a bitmap in a CircularImageView's image, cropped to a circle through Glide.
package cb

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadPicture(bitmap: Bitmap) {
    Glide.with(this).load(bitmap).circleCrop().into(this)
}
