// Shows a bitmap in an image view.
package com.motorola.spaces.core.extensions

import android.graphics.Bitmap
import android.widget.ImageView

fun ImageView.setBitmap(bitmap: Bitmap) = setImageBitmap(bitmap)
