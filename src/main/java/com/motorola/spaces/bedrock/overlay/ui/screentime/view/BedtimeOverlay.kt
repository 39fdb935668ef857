/*
 * Inflates the bedtime layout and wires the call button to report true. When a bedtime pair is
 * given, it formats the pair through an injected ITimeFormatter into the subtitle. Being a
 * KoinComponent lets the view obtain the formatter by inject().
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.motorola.spaces.R
import com.motorola.spaces.databinding.ViewBedtimeOverlayBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ITimeFormatter
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ViewFactory

@SuppressLint("ViewConstructor")
class BedtimeOverlay(
    context: Context,
    bedtimePair: Pair<Int, Int>?,
    listener: (canceled: Boolean) -> Unit
) : FrameLayout(context), KoinComponent {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Koin resolves this lazily on first access inside init, so ITimeFormatter must be defined in
     * Koin before this view is constructed.
     */
    private val getFormattedTime: ITimeFormatter by inject()

    init {
        ViewFactory.create {
            val binding = ViewBedtimeOverlayBinding.inflate(LayoutInflater.from(context), this, true)
            binding.btnMakeCall.setOnClickListener { listener(true) }
            // The pair's first and second are passed to formatTime in that order. With a null
            // pair, the subtitle keeps its layout text.
            bedtimePair?.let { localeBedtime ->
                binding.tvSubtitle.text = context.getString(
                    R.string.bedtime_subtitle,
                    getFormattedTime.formatTime(localeBedtime.first, localeBedtime.second)
                )
            }
        }
    }
}
