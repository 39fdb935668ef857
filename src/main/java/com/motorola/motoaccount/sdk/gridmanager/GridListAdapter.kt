// Cards of the grid options in GridLayoutActivity (fragment_create_personalize_item_grid); a tap goes to [onClick].
package com.motorola.motoaccount.sdk.gridmanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R
import databinding.FragmentCreatePersonalizeItemGridBinding

class GridListAdapter(
    private val onClick: (HomeScreenGrid) -> Unit,
) : RecyclerView.Adapter<GridListAdapter.Holder>() {

    /**
     * Assigning a new list does not redraw anything by itself; the RecyclerView rebinds only after
     * an adapter notify call.
     */
    var items: List<HomeScreenGrid> = emptyList()

    class Holder(val binding: FragmentCreatePersonalizeItemGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(FragmentCreatePersonalizeItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            val context = root.context
            // Columns first, e.g. a grid with 4 columns and 5 rows reads "4 x 5".
            title.text = "${item.columns} x ${item.rows}"
            image.setImageResource(item.iconRes)
            val tint = if (item.selected) R.color.on_primary_container else R.color.on_surface_variant
            // Mutating first keeps the tint on this view's drawable and off others loaded from the
            // same resource, which share its state.
            image.drawable?.mutate()?.setTint(ContextCompat.getColor(context, tint))
            cardImage.setCardBackgroundColor(
                ContextCompat.getColor(context, if (item.selected) R.color.primary_container else R.color.surface)
            )
            // A selected card has a filled background and no outline; the others keep a 1-pixel
            // stroke.
            cardImage.strokeWidth = if (item.selected) 0 else 1
            // Set on every bind, replacing the old listener, so a recycled holder reports the item
            // it now shows.
            button.setOnClickListener { onClick(item) }
        }
    }
}
