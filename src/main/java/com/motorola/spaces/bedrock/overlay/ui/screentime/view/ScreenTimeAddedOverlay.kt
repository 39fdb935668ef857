/*
 * Builds an overlay view that reports added screen time: it inflates its layout into itself, puts
 * the daily total into the title and the overlay duration into the subtitle, and gives the
 * onResult callback to both the continue and close buttons. The two listeners share that one
 * callback, so the caller gets its result through a single function whichever button is pressed.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.motorola.spaces.R
import com.motorola.spaces.databinding.ViewScreentimeAddedOverlayBinding
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.AndroidHelper
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.AddedOverlayLayoutChangeListener
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.CloseClickListener
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ContinueClickListener
import com.motorola.spaces.core.extensions.runSafely

class ScreenTimeAddedOverlay(
    context: Context, overlayDurationMillis: Long?, totalDailyDurationMillis: Long?,
    onResult: (Boolean) -> Unit
) : LinearLayout(context) {

    init {
        runSafely {

            // Nothing is inflated unless both durations are known
            val requiredOverlayDuration = overlayDurationMillis ?: return@runSafely
            val totalDailyNewDuration = totalDailyDurationMillis ?: return@runSafely

            val inflater = LayoutInflater.from(context)
            // attachToParent is true, so the inflated views become children of this LinearLayout
            // at once and the binding's fields can be used straight away.
            val binding = ViewScreentimeAddedOverlayBinding.inflate(inflater, this, true)

            binding.tvTitle.apply {
                text = context.getString(
                    R.string.screentime_added_title, AndroidHelper.formatDuration(
                        context, totalDailyNewDuration
                    )
                )
            }
            binding.tvSubtitle.apply {
                text = context.getString(
                    R.string.screentime_added_subtitle,
                    AndroidHelper.formatDuration(context, requiredOverlayDuration)
                )
            }
            binding.btContinue.setOnClickListener(ContinueClickListener(onResult))
            binding.closeDialogBt.setOnClickListener(CloseClickListener(onResult))

            // This listener is registered only after both texts are set, and it is handed this
            // overlay, so later relayouts of the subtitle reach it.
            binding.tvSubtitle.addOnLayoutChangeListener(AddedOverlayLayoutChangeListener(this))


        }

    }

}
