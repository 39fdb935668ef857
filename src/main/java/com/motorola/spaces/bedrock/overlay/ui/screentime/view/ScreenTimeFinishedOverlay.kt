/*
 * Builds an overlay view that inflates its layout into itself and wires its one button to a
 * listener that gets the context, the overlay and the onResult callback.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.motorola.spaces.databinding.ViewScreentimeFinishedOverlayBinding
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.FinishedButtonClickListener
import com.motorola.spaces.core.extensions.runSafely

class ScreenTimeFinishedOverlay(
    context: Context, onResult: (Boolean) -> Unit
) : LinearLayout(context) {


    init {
        runSafely {
            val inflater = LayoutInflater.from(context)

            // attachToParent is true, so the layout's views become children of this overlay.
            val binding = ViewScreentimeFinishedOverlayBinding.inflate(inflater, this, true)

            binding.btnMakeCall.setOnClickListener(
                FinishedButtonClickListener(
                    context, this, onResult
                )
            )

        }
    }

    companion object {
        const val NO_ACTION = 0
    }
}
