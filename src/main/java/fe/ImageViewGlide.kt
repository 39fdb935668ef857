// Glide helpers of CircularImageView: load a member picture with callbacks, and clear a view.
package fe

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.motorola.spaces.core.model.ImageModel

/** Loads [uri] through Glide (circle crop), then shows the view and calls [onSuccess], or calls [onError]. */
fun ImageView.loadPicture(uri: ImageModel, onError: () -> Unit, onSuccess: () -> Unit) {
    val view = this
    Glide.with(this)
        .load(uri)
        .circleCrop()
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                view.visibility = android.view.View.VISIBLE
                onError()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                view.visibility = android.view.View.VISIBLE
                onSuccess()
                return false
            }
        })
        .into(this)
}

/** Stops any Glide load into this view. */
fun ImageView.clear() {
    Glide.with(this).clear(this)
}
