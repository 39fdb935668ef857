/*
 * Binds a list position by putting the adapter's prebuilt view for that position into the holder's
 * container.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.adapter

import com.motorola.spaces.bedrock.overlay.ui.settings.adapter.OverlayScreenAdapter.Holder as ViewHolder

internal class ViewAdapterOnBindViewHolderClosure(
    private val holder: ViewHolder,
    private val adapter: ViewAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val view = adapter.views[position]
        with(holder) {
            // Clearing first drops the view that a recycled holder showed before.
            container.removeAllViews()
            container.addView(view)
        }
    }
}
