// The family members of the save-location screen; tapping one opens their alerts for the place.
package com.motorola.motoaccount.sdk.savelocation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R
import uimodel.PlaceItem

/**
 * onItemClick receives only the member's id, not the whole row.
 */
class LocationAdapter(private val onItemClick: (Long) -> Unit) :
    ListAdapter<PlaceItem, LocationAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.member_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_save_location_member, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // A disabled row keeps its listener but does not react to taps, since a disabled view does
        // not fire clicks.
        holder.itemView.isEnabled = item.isEnabled
        // Set on every bind, so a recycled view reports the id of the member it now shows.
        holder.itemView.setOnClickListener { onItemClick(item.id) }
    }

    private object Diff : DiffUtil.ItemCallback<PlaceItem>() {
        /**
         * Rows match by id, so the diff treats a changed name or enabled state as an update of the
         * same row.
         */
        override fun areItemsTheSame(oldItem: PlaceItem, newItem: PlaceItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PlaceItem, newItem: PlaceItem) = oldItem == newItem
    }
}
