/*
 * Inflates the blocked-app layout into this FrameLayout and fills in the icon, the title and a
 * description chosen by how long ago the block time was. The constructor does all the work inside
 * the block given to ViewFactory.create. Tapping the dismiss button reports true through the
 * listener.
 */
package com.motorola.spaces.bedrock.overlay.ui.blockapps.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.motorola.spaces.R
import com.motorola.spaces.databinding.ViewBlockAppOverlayBinding
import java.util.concurrent.TimeUnit
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ViewFactory

@SuppressLint("ViewConstructor")
internal class BlockAppOverlay(
    context: Context,
    appName: String?,
    drawable: Drawable?,
    time: Long,
    listener: (canceled: Boolean) -> Unit
) : FrameLayout(context) {
    init {
        ViewFactory.create {
            val binding = ViewBlockAppOverlayBinding.inflate(LayoutInflater.from(context), this, true)
            drawable?.let {
                binding.appIcon.setImageDrawable(drawable)
            }
            binding.appBlockedTitle.text = context.getString(R.string.block_app_title, appName)
            // Despite its name, this holds the milliseconds elapsed since time. A time in the
            // future gives a negative value, which still counts as today.
            val isSinceToday = System.currentTimeMillis() - time
            // Blocked within the last 24 hours
            val today =
                TimeUnit.MILLISECONDS.toHours(isSinceToday) < 24
            // For example, a time 3 hours ago gives 3 < 24 and the plain blocked description,
            // while 30 hours ago gives 30 and the blocked-by-admin description.
            val description =
                if (today) context.getString(R.string.blocked_app_description, appName)
                else context.getString(R.string.blocked_app_by_admin_description, appName)
            binding.appBlockedDescription.text = description
            binding.dismissButton.setOnClickListener {
                listener(true)
            }
        }
    }
}
