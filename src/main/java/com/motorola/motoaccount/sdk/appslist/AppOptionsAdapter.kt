// Rows of the allowed-apps list (choose_apps_item): icon, name and a check box; a toggle goes to [onSelectionChange].
package com.motorola.motoaccount.sdk.appslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.motorola.motoaccount.sdk.appsmodel.AppOptionSpace
import databinding.ChooseAppsItemBinding

/**
 * Adapter for the allowed-apps rows; it only reads items and calls no notify method itself, so
 * whoever changes items must also notify the adapter.
 */
class AppOptionsAdapter(
    private val onSelectionChange: (AppOptionSpace) -> Unit,
) : RecyclerView.Adapter<AppOptionsAdapter.OptionHolder>() {

    val items = ArrayList<AppOptionSpace>()

    class OptionHolder(val binding: ChooseAppsItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates against the parent so the row gets its layout params, but does not attach it, since
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(ChooseAppsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    /**
     * The layout also holds a select-all container, which is hidden here so each row shows only
     * its app option.
     */
    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            containerSelectAll.visibility = View.GONE
            containerAppOption.visibility = View.VISIBLE
            appName.text = item.label
            // If the package cannot be found, runCatching turns the lookup's exception into a null
            // icon, which also clears an icon left on a recycled row.
            appIcon.setImageDrawable(
                runCatching { root.context.packageManager.getApplicationIcon(item.packageName) }.getOrNull()
            )
            bindCheck(holder, item)
        }
    }

    /**
     * A non-empty payload rebinds only the check box, keeping the text and icon; an empty payload
     * falls back to the full bind.
     */
    override fun onBindViewHolder(holder: OptionHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindCheck(holder, items[position])
    }

    private fun bindCheck(holder: OptionHolder, item: AppOptionSpace) {
        with(holder.binding) {
            // Removing the listener first stops setting isChecked from firing the old listener,
            // which on a recycled row may belong to another item.
            appCheck.setOnCheckedChangeListener(null)
            appCheck.isChecked = item.selected
            // Reports a copy and leaves items unchanged; for example, checking an unselected row
            // sends selected = true while items[position] stays false until the owner updates it.
            appCheck.setOnCheckedChangeListener { _, checked ->
                onSelectionChange(item.copy(selected = checked))
            }
            // Tapping anywhere on the row toggles the box, which fires the listener above.
            containerAppOption.setOnClickListener { appCheck.toggle() }
        }
    }
}
