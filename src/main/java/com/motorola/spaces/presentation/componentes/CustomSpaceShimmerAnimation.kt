/*
 * Shows a colored card with a shimmer effect that starts as soon as the view is inflated, serving
 * as a loading placeholder. The binding is public so a host such as CircularImageView can show the
 * root again and restart the shimmer after stopShimmer has hidden it.
 */
package com.motorola.spaces.presentation.componentes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ce.CustomSpaceShimmerBinding

import com.motorola.spaces.R

class CustomSpaceShimmerAnimation(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val binding: CustomSpaceShimmerBinding

    init {
        val cardBackgroundColor = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomShimmerAnimation,
            0,
            0,
        ).let {
            // Falls back to R.color.color_animation_profile_member_card when the attribute is not
            // set.
            val colorRes = it.getResourceId(
                R.styleable.CustomShimmerAnimation_backgroundColor,
                R.color.color_animation_profile_member_card
            )
            val color = context.getColor(colorRes)
            it.recycle()
            color
        }
        LayoutInflater.from(context)
            .inflate(R.layout.custom_space_shimmer_animation_layout, this, false)
            .let { inflatedView ->
                addView(inflatedView)
                binding = CustomSpaceShimmerBinding.bind(inflatedView)
                binding.apply {
                    card.setCardBackgroundColor(cardBackgroundColor)
                    shimmer.apply {
                        startShimmer()
                    }
                }
            }
    }

    fun stopShimmer() {
        binding.apply {
            shimmer.stopShimmer()
            // Hiding the root takes the whole placeholder out of layout, not just its animation.
            root.visibility = View.GONE
        }
    }
}
