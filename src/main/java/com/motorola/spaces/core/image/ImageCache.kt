/*
 * Loads images through Glide and hands them to coroutine callers, with every failure turned into
 * null. Both methods share one request manager built from the constructor's context. Each builds a
 * request and waits on it inside Dispatchers.IO.
 */
package com.motorola.spaces.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.motorola.spaces.core.model.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCache(context: Context) {

  private val requestManager = Glide.with(context)

  suspend fun getImage(imageModel: ImageModel): Drawable? {
    return withContext(Dispatchers.IO) {
      try {
        val request = requestManager.asDrawable().load(imageModel)
        // get() blocks until Glide finishes loading, which is why this runs on the IO dispatcher.
        request.submit().get()
      } catch (ex: Exception) {
        Log.e(
          "SP.Spaces",
          "Not possible to retrieve image${imageModel.imageKey}. Exception: ${ex.message}"
        )
        return@withContext null
      }
    }
  }

  suspend fun getBitmap(uri: String?): Bitmap? {
    return withContext(Dispatchers.IO) {
      try {
        // A null uri skips loading entirely and returns null without logging.
        uri?.let {
          val target = requestManager.asBitmap().load(Uri.parse(it))
          target.submit().get()
        }
      } catch (ex: Exception) {
        Log.e(
          "SP.Spaces",
          "Not possible to retrieve image with Uri($uri). Exception: ${ex.message}"
        )
        return@withContext null
      }
    }
  }
}
