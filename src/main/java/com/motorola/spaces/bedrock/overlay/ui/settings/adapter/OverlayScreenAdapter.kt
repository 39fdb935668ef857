// Pages of the Settings PIN gate (warning, PIN, reset warning, reset, confirmation) in the container's ViewPager2.
package com.motorola.spaces.bedrock.overlay.ui.settings.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** The adapter's other name. */
typealias ViewAdapter = OverlayScreenAdapter

/**
 * Shows a fixed list of prebuilt views as pages. Each holder is an empty full-size FrameLayout.
 * Binding detaches the page's view from any earlier parent and then passes the holder, the adapter
 * and the position to a closure.
 */
class OverlayScreenAdapter(val views: List<View>) : RecyclerView.Adapter<OverlayScreenAdapter.Holder>() {

    class Holder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        ViewAdapterOnBindViewHolderClosure(holder, this, position).invoke()
    }

    /**
     * The page count is the list size, and the list is fixed at construction.
     */
    override fun getItemCount(): Int = views.size
}
