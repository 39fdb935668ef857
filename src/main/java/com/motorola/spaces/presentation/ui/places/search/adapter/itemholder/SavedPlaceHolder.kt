/*
 * Binds a saved-place search row. The shared holder binding runs first, then the icon is set from
 * the item's icon key and tinted.
 */
package com.motorola.spaces.presentation.ui.places.search.adapter.itemholder

import com.motorola.spaces.R
import databinding.SearchItemBinding
import helper.IconResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import uimodel.SearchItem
import viewext.setTint
import viewholder.SearchItemHolder

class SavedPlaceHolder(binding: SearchItemBinding) :
    SearchItemHolder(binding),
    KoinComponent {
    /**
     * Fetched from Koin on first use, not when the holder is built.
     */
    private val iconResolver: IconResolver by lazy { get<IconResolver>() }

    override fun bind(item: SearchItem, onItemClick: (item: SearchItem) -> Unit) {
        // Throws ClassCastException for any other SearchItem kind.
        val savedPlace = item as SearchItem.SavedPlace
        super.bind(savedPlace, onItemClick)
        binding.icon.setImageResource(iconResolver.resolve(savedPlace.iconKey))
        binding.icon.setTint(R.color.hello_ui_primary_90)
    }
}
