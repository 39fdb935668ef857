// Rows of the saved places on the search screen; a tap hands the place's id and name to the screen.
package com.motorola.motoaccount.sdk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.motorola.motoaccount.sdk.model.SavedPlaceItem
import com.motorola.spaces.domain.model.Place

class SavedLocationsAdapter(private val onClick: (SavedPlaceItem) -> Unit) :
    ListAdapter<Place, SavedLocationsAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val place = getItem(position)
        holder.name.text = place.name
        holder.itemView.setOnClickListener { onClick(SavedPlaceItem(place.id, place.name)) }
    }

    private object Diff : DiffUtil.ItemCallback<Place>() {
        override fun areItemsTheSame(oldItem: Place, newItem: Place) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Place, newItem: Place) = oldItem == newItem
    }
}
