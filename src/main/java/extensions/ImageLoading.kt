// Glide helpers of the provisioned-device finish page: a picture by its uri or image model, with a placeholder (0: none).
package extensions

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.motorola.spaces.core.model.ImageModel

fun ImageView.loadImageUri(uri: Uri, placeholder: Int) {
    Glide.with(this).load(uri).placeholder(placeholder).circleCrop().into(this)
}

fun ImageView.loadImageModel(model: ImageModel, placeholder: Int) {
    Glide.with(this).load(model.imageUrl).placeholder(placeholder).circleCrop().into(this)
}
