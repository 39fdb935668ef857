// The rows of WallpaperActivity's list (one checkable line each, the selected one checked); a tap goes to [onClick].
package com.motorola.motoaccount.sdk.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.motoaccount.sdk.personalize.WallpaperItem
import com.motorola.spaces.R

/**
 * Binds each WallpaperItem to one platform single-choice row; the whole list is replaced through
 * items.
 */
class WallpaperAdapter(
    private val onClick: (WallpaperItem<String>) -> Unit,
) : RecyclerView.Adapter<WallpaperAdapter.Holder>() {

    var items: List<WallpaperItem<String>> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, since the adapter keeps no diff of the old and
            // new lists.
            notifyDataSetChanged()
        }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val resources = holder.text.resources
        holder.text.text = when (item) {
            WallpaperItem.AddPhoto -> resources.getString(R.string.wallpaper_add_photo)
            is WallpaperItem.MyPhotos -> item.data.substringAfterLast('/')
            is WallpaperItem.Predefined -> {
                // A predefined item's name sits at the same index in the names array as its id in
                // the ids array; an unknown id (indexOf gives -1) or a missing name falls back to
                // the raw id.
                val ids = resources.getStringArray(R.array.spaces_predefined_wallpapers)
                resources.getStringArray(R.array.spaces_predefined_wallpaper_names).getOrNull(ids.indexOf(item.data)) ?: item.data
            }
        }
        holder.text.isChecked = item.selected
        // Set on every bind so that a recycled row reports the item it shows now.
        holder.text.setOnClickListener { onClick(item) }
    }
}
