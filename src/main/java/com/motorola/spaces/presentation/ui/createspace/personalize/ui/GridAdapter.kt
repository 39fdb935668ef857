/*
 * Renders PIN recovery choices as grid cards with a title and icon, and passes a tapped item to
 * the constructor callback. The adapter reads its public items list and never notifies itself of
 * changes, so whoever changes the list must notify it. Each holder styles its card from the item's
 * isSelected flag.
 */
package com.motorola.spaces.presentation.ui.createspace.personalize.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R
import databinding.FragmentCreatePersonalizeItemGridBinding
import personalize.PINRecoveryState

class GridAdapter(
    private val onItemSelected: (PINRecoveryState) -> Unit,
) : RecyclerView.Adapter<GridAdapter.Holder>() {
    /**
     * Backing list: the positions RecyclerView asks for index straight into it, so its size must
     * match what was last notified.
     */
    val items: ArrayList<PINRecoveryState> = ArrayList()

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            FragmentCreatePersonalizeItemGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemSelected
        )

    class Holder(
        private val binding: FragmentCreatePersonalizeItemGridBinding,
        private val onItemSelected: (PINRecoveryState) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        // Resolved on first bind from the view's context, then kept for the life of this holder.
        private val primaryContainerColor by lazy {
            resolveColor(R.color.primary_container)
        }
        private val onPrimaryContainerColor by lazy {
            resolveColor(R.color.on_primary_container)
        }
        private val surfaceColor by lazy {
            resolveColor(R.color.surface)
        }
        private val onSurfaceVariantColor by lazy {
            resolveColor(R.color.on_surface_variant)
        }
        private val outlineColor by lazy {
            resolveColor(R.color.outline)
        }

        private fun resolveColor(colorRes: Int): Int = ContextCompat.getColor(binding.root.context, colorRes)

        fun bind(item: PINRecoveryState) = binding.run {
            title.text = item.title
            image.setImageResource(item.iconRes)

            // Replaced on every bind so that a recycled holder reports the item it now shows, not
            // an earlier one.
            button.setOnClickListener { onItemSelected(item) }

            val isSelected = item.isSelected
            // Both branches set tint, background and stroke width, because a recycled view would
            // otherwise keep the previous item's look.
            if (isSelected) {
                image.drawable.setTint(onPrimaryContainerColor)
                cardImage.run {
                    setCardBackgroundColor(primaryContainerColor)
                    strokeWidth = 0
                }
            } else {
                image.drawable.setTint(onSurfaceVariantColor)
                cardImage.run {
                    setCardBackgroundColor(surfaceColor)
                    strokeColor = outlineColor
                    strokeWidth = 1
                }
            }
        }
    }
}
