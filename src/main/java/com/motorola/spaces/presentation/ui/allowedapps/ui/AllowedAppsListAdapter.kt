/*
 * Shows allowed-app choices in a RecyclerView. Each row reuses one layout and shows either an app
 * (icon, name, checkbox) or a single select-all checkbox, hiding the other container. Rows are
 * read by position from the public items list, which callers fill before notifying the adapter.
 * Any checkbox change, from the box itself or a tap on the row, passes that row's option to
 * onChange.
 */
package com.motorola.spaces.presentation.ui.allowedapps.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import databinding.ChooseAppsItemBinding

import db.IconLoader

import model.AllowedAppOption

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AllowedAppsListAdapter(
    val onChange: (AllowedAppOption) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    val items = ArrayList<AllowedAppOption>()
    /**
     * Resolved through Koin lazily, on first use in a bind.
     */
    private val iconLoader: IconLoader by inject()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChooseAppsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding, onChange)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionViewHolder = holder as OptionViewHolder
        val option = items[position]
        optionViewHolder.binding.apply {
            // Listeners are cleared before setting isChecked, so the bind does not fire onChange,
            // and a recycled view's old listener cannot report the previous row's option.
            checkSelectAll.setOnCheckedChangeListener(null)
            appCheck.setOnCheckedChangeListener(null)
            when (option) {
                is AllowedAppOption.App -> {
                    containerSelectAll.isVisible = false
                    containerAppOption.isVisible = true
                    appIcon.setImageDrawable(iconLoader.load(option.packageName))
                    appName.text = option.appName
                    appCheck.isChecked = option.checked
                }

                is AllowedAppOption.SelectAll -> {
                    containerAppOption.isVisible = false
                    containerSelectAll.isVisible = true
                    checkSelectAll.isChecked = option.checked
                }
            }
            // Attached only after the check state is set, capturing this row's option.
            optionViewHolder.setCheckListeners(option)
            root.setOnClickListener {
                // Toggling the visible box fires its listener, so a row tap also reaches onChange.
                if (containerAppOption.isVisible) appCheck.toggle() else checkSelectAll.toggle()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val optionViewHolder = holder as OptionViewHolder
        // Empty payloads mean a full rebind, which super routes to the two-argument
        // onBindViewHolder.
        if (payloads.isNotEmpty()) {
            // A payload only refreshes the check state of the row.
            val option = items[position]
            optionViewHolder.binding.checkSelectAll.setOnCheckedChangeListener(null)
            optionViewHolder.binding.appCheck.setOnCheckedChangeListener(null)
            val checkBox: CompoundButton = when (option) {
                is AllowedAppOption.App -> optionViewHolder.binding.appCheck
                is AllowedAppOption.SelectAll -> optionViewHolder.binding.checkSelectAll
            }
            checkBox.isChecked = option.checked
            optionViewHolder.setCheckListeners(option)
        } else {
            super.onBindViewHolder(optionViewHolder, position, payloads)
        }
    }

    inner class OptionViewHolder(
        val binding: ChooseAppsItemBinding,
        val onChange: (AllowedAppOption) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both boxes get listeners, though only one is visible. The callback ignores the new
         * checked value and passes the option captured at bind time.
         */
        fun setCheckListeners(option: AllowedAppOption) {
            binding.checkSelectAll.setOnCheckedChangeListener { _, _ -> onChange(option) }
            binding.appCheck.setOnCheckedChangeListener { _, _ -> onChange(option) }
        }
    }
}
