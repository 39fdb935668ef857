/*
 * The family map bottom sheet's list: each member's name and address; a tap hands the entry back.
 */
package com.motorola.motoaccount.sdk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.presentation.ui.map.bottomsheet.ItemMapBottomSheet

class BottomSheetMapAdapter(
    private val onClick: (ItemMapBottomSheet) -> Unit,
) : ListAdapter<ItemMapBottomSheet, BottomSheetMapAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        holder.address.text = item.addressText
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val address: TextView = view.findViewById(android.R.id.text2)
    }

    private object Diff : DiffUtil.ItemCallback<ItemMapBottomSheet>() {
        override fun areItemsTheSame(oldItem: ItemMapBottomSheet, newItem: ItemMapBottomSheet) =
            oldItem.familyMemberId == newItem.familyMemberId

        override fun areContentsTheSame(oldItem: ItemMapBottomSheet, newItem: ItemMapBottomSheet) = oldItem == newItem
    }
}
