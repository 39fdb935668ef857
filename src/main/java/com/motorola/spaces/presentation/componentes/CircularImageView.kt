/*
 * Shows a picture inside a card whose background color comes from the backgroundColor attribute.
 * With no model, or when loading fails, it shows a default avatar instead. loadImage hides the
 * image, shows the nested shimmer placeholder and hands the model to loadPicture. Both callbacks
 * end in clearImage, which stops the shimmer (hiding its root) and shows the image again. The
 * other image setters also call clearImage, so any of them ends a running placeholder.
 */
package com.motorola.spaces.presentation.componentes

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import ce.CircularImageBinding

import com.motorola.spaces.R
import com.motorola.spaces.core.model.ImageModel

import fe.clear
import fe.loadPicture

import cb.loadPicture

class CircularImageView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0) {

    private val binding: CircularImageBinding

    init {
        val cardBackgroundColor = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircularImageView,
            0,
            0,
        ).let {
            // Uses R.color.surface when the attribute is absent, and recycles the typed array once
            // the color is read.
            val colorRes = it.getResourceId(R.styleable.CircularImageView_backgroundColor, R.color.surface)
            val color = context.getColor(colorRes)
            it.recycle()
            color
        }
        LayoutInflater.from(context)
            .inflate(R.layout.layout_circular_image_view, this, false)
            .let { inflatedView ->
                addView(inflatedView)
                binding = CircularImageBinding.bind(inflatedView)
                binding.root.setCardBackgroundColor(cardBackgroundColor)
            }
    }

    fun clearImage() {
        binding.apply {
            shimmer.stopShimmer()
            image.clear()
            image.visibility = View.VISIBLE
        }
    }

    fun loadImage(model: ImageModel?) {
        binding.apply {
            if (model == null) {
                val present = R.drawable.default_family_member_avatar
                image.setImageResource(present)
                clearImage()
            }
            else {
                image.visibility = View.GONE
                // Show the placeholder shimmer while the picture loads
                shimmer.binding.apply {
                    // The shimmer's stopShimmer sets this root to GONE, so it has to be made
                    // visible again before each restart.
                    root.visibility = View.VISIBLE
                    shimmer.startShimmer()
                }
                image.loadPicture(
                    uri = model,
                    onError = {
                        image.setImageResource(R.drawable.default_family_member_avatar)
                        clearImage()
                    },
                    onSuccess = {
                        clearImage()
                    },
                )
            }
        }
    }

    /**
     * Applies the color to the inner image instead of this frame, so the card color from the
     * attribute stays.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        binding.image.setBackgroundColor(color)
    }

    fun setImageBitmap(image: Bitmap) {
        binding.image.loadPicture(
            bitmap = image,
        )
        clearImage()
    }

    /**
     * clearImage runs before the drawable is set, so its reset of the image comes first.
     */
    fun setImageDrawable(@DrawableRes resId: Int) {
        clearImage()
        binding.image.setImageDrawable(
            ContextCompat.getDrawable(context, resId)
        )
    }

    fun setTintImageDrawable(@ColorInt color: Int) {
        // Needs a drawable already on the image, set for example by setImageDrawable or loadImage.
        binding.image.drawable.setTint(color)
    }
}
