// Rows of the saved-places list (name over address); a tap hands the row to the screen.
package com.motorola.motoaccount.sdk.savedlocation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.motorola.motoaccount.sdk.model.SavedPlacesItem

class SavedLocationsAdapter(private val onClick: (SavedPlacesItem) -> Unit) :
    ListAdapter<SavedPlacesItem, SavedLocationsAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The platform's two-line layout supplies text1 and text2.
         */
        val name: TextView = view.findViewById(android.R.id.text1)
        val address: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // A null name shows as empty text.
        holder.name.text = item.name
        holder.address.text = item.address
        // The listener captures the item bound now, and a rebind after a list change replaces it,
        // so a tap reports the row as last bound.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<SavedPlacesItem>() {
        /**
         * Rows are matched by the place's id, so a renamed place animates as a change rather than
         * a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: SavedPlacesItem, newItem: SavedPlacesItem) = oldItem.place.id == newItem.place.id
        /**
         * Data class equality compares place, name, address and distance, so a change in distance
         * alone rebinds the row.
         */
        override fun areContentsTheSame(oldItem: SavedPlacesItem, newItem: SavedPlacesItem) = oldItem == newItem
    }
}
