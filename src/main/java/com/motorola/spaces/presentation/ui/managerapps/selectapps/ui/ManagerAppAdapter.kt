/*
 * Shows ManagerAppItem rows in a RecyclerView, with AppItem drawn as an app entry (icon, label,
 * checkbox) and AppItem2 drawn as a select-all row. Clicks never change items in place. They build
 * a copied list with new isChecked flags and resubmit it, and ManagerAppDiffCallback works out
 * which rows changed. Toggling one app clears the select-all flag, while tapping select-all sets
 * every row to the inverse of its own flag. After each submit, onSelectionChanged is told whether
 * the submitted list is null or empty.
 */
package com.motorola.spaces.presentation.ui.managerapps.selectapps.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.motorola.spaces.R
import databinding.ItemManagerAppBinding
import databinding.ItemSelectAllBinding
import model.ManagerAppItem

class ManagerAppAdapter(
    context: Context?,
    private val onSelectionChanged: ((Boolean) -> Unit)?
) : ListAdapter<ManagerAppItem, ManagerAppAdapter.ManagerAppViewHolder>(ManagerAppAdapter.ManagerAppDiffCallback()) {

    /**
     * Lazy, so the package manager is fetched on the first bind that needs it. With a null
     * context, rows without an iconUri keep whatever image they had.
     */
    private val packageManager by lazy { context?.packageManager }
    private var items: List<ManagerAppItem> = emptyList()

    /**
     * The callback reports emptiness, not selection. For example, it receives false after any
     * toggle on a nonempty list. It fires right after the call, which may be before currentList
     * holds the new list, since ListAdapter applies diffs asynchronously.
     */
    override fun submitList(list: List<ManagerAppItem>?) {
        super.submitList(list)
        onSelectionChanged?.invoke(list.isNullOrEmpty())
    }

    /**
     * The when has no else branch, so these two subtypes cover ManagerAppItem.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ManagerAppItem.AppItem -> TYPE_APP
            is ManagerAppItem.AppItem2 -> TYPE_SELECT_ALL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerAppViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_APP gets the select-all holder.
        return when (viewType) {
            TYPE_APP -> {
                val binding = ItemManagerAppBinding.inflate(inflater, parent, false)
                return AppViewHolder(binding)
            }

            else -> {
                val binding = ItemSelectAllBinding.inflate(inflater, parent, false)
                return SelectAllViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ManagerAppViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class AppViewHolder(private val binding: ItemManagerAppBinding) : ManagerAppViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Maps the holder's position back to an index in currentList. indexOf compares by
                // equality, so it returns the first equal item.
                val position = this@ManagerAppAdapter.currentList.indexOf(getItem(adapterPosition))
                toggleAppSelection(position)
            }
        }

        override fun bind(position: Int) {
            val item = getItem(position)
            if (item !is ManagerAppItem.AppItem) return

            with(binding) {
                val context = appIcon.context
                val applicationInfo = item.appInfo
                // Prefers a Glide-loaded URI icon with circle crop and a placeholder. Otherwise it
                // asks the package manager by package name and falls back to ic_android if the
                // package is not found.
                if (applicationInfo.iconUri != null) {
                    Glide.with(appIcon)
                        .load(Uri.parse(applicationInfo.iconUri))
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_android))
                        .circleCrop()
                        .into(appIcon)
                } else {
                    packageManager?.let {
                        try {
                            val icon = it.getApplicationIcon(applicationInfo.packageName)
                            if (icon != null) {
                                appIcon.setImageDrawable(icon)
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            appIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_android))
                        }
                    }
                }
                appName.text = applicationInfo.label
                // The checked state always comes from the item, so a recycled row does not keep an
                // old check.
                appCheck.isChecked = item.isChecked
            }
        }

    }

    inner class SelectAllViewHolder(private val binding: ItemSelectAllBinding) : ManagerAppViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                toggleSelectAll()
            }
        }

        override fun bind(position: Int) {
            val item = getItem(position)
            if (item is ManagerAppItem.AppItem2) {
                binding.cbSelectAll.isChecked = item.isChecked
            }
        }

        private fun toggleSelectAll() {
            // Finds the select-all row by its type rather than by this holder's position.
            val selectAllPosition = this@ManagerAppAdapter.currentList.indexOfFirst { it is ManagerAppItem.AppItem2 }
            if (selectAllPosition == -1) return

            val selectAllItem = this@ManagerAppAdapter.currentList[selectAllPosition] as? ManagerAppItem.AppItem2
            if (selectAllItem != null) {
                // The new state inverts the select-all flag, not the apps' flags. For example,
                // with two apps checked and select-all false, one tap checks everything and a
                // second tap unchecks everything.
                val newSelectAllState = !selectAllItem.isChecked
                val updatedList = currentList.map { item ->
                    when (item) {
                        is ManagerAppItem.AppItem -> item.copy(isChecked = newSelectAllState)
                        is ManagerAppItem.AppItem2 -> item.copy(isChecked = newSelectAllState)
                    }
                }
                this@ManagerAppAdapter.submitList(updatedList)
            }
        }
    }

    abstract inner class ManagerAppViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        abstract fun bind(position: Int)
    }

    /**
     * position is an index into currentList. Only AppItem rows are toggled, and other rows are
     * ignored.
     */
    private fun toggleAppSelection(position: Int) {
        val item = getItem(position)
        if (item is ManagerAppItem.AppItem) {
            val updatedItem = item.copy(isChecked = !item.isChecked)
            val updatedList = currentList.toMutableList().apply {
                this[position] = updatedItem
                // Any manual toggle clears select-all, even one that leaves every app checked. For
                // example, checking the last unchecked app still leaves select-all false.
                val selectAllPosition = indexOfFirst { it is ManagerAppItem.AppItem2 }
                if (selectAllPosition != -1) {
                    this[selectAllPosition] = (this[selectAllPosition] as ManagerAppItem.AppItem2).copy(isChecked = false)
                }
            }
            submitList(updatedList)
        }
    }

    companion object {
        private const val TYPE_APP = 0
        private const val TYPE_SELECT_ALL = 1
    }

    class ManagerAppDiffCallback : DiffUtil.ItemCallback<ManagerAppItem>() {
        /**
         * Only AppItem pairs can match, and both packageName and id() must be equal. The
         * select-all row never counts as the same item across lists, so DiffUtil handles its
         * change as a remove plus an insert.
         */
        override fun areItemsTheSame(oldItem: ManagerAppItem, newItem: ManagerAppItem): Boolean {
            return oldItem is ManagerAppItem.AppItem && newItem is ManagerAppItem.AppItem &&
                    oldItem.appInfo.packageName == newItem.appInfo.packageName &&
                    oldItem.id() == newItem.id()
        }

        /**
         * Relies on item equality. A copy with a flipped isChecked is unequal, so that row is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: ManagerAppItem, newItem: ManagerAppItem): Boolean {
            return oldItem == newItem
        }
    }
}
