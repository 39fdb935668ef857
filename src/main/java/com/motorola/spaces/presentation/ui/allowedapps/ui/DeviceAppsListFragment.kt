/*
 * Shows the apps list in a RecyclerView and keeps it in step with a view model shared across the
 * activity. The binding is built lazily and returned as the fragment's view; onViewCreated wires
 * the adapter and spacing, then observes the view model's state. Loaded states replace the whole
 * list, progress states toggle the spinner, and item-change states refresh only the listed
 * positions. A tap on an option goes back to the view model as an AppOptionChanged event.
 */
package com.motorola.spaces.presentation.ui.allowedapps.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.motorola.motoaccount.sdk.appslist.AppOptionsAdapter
import com.motorola.motoaccount.sdk.appslist.SpacingItemDecoration
import com.motorola.motoaccount.sdk.appsmodel.AppOptionSpace
import com.motorola.motoaccount.sdk.appsstate.AppOptionChanged
import com.motorola.motoaccount.sdk.appsstate.AppsItemsChanged
import com.motorola.motoaccount.sdk.appsstate.AppsLoaded
import com.motorola.motoaccount.sdk.appsstate.ProgressState
import databinding.FragmentAllowedAppsBinding
import com.motorola.motoaccount.sdk.payload.PayloadUtils
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.allowedapps.viewmodel.AllowedAppsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment for displaying the list of device apps
 */
class DeviceAppsListFragment : Fragment() {
    /**
     * Lazy caches the binding per fragment instance, so a recreated view returns this same root
     * and RecyclerView.
     */
    private val binding by lazy { FragmentAllowedAppsBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity through Koin, so other screens in the same activity see the same
     * state and events.
     */
    private val viewModel: AllowedAppsViewModel by activityViewModel()

    private val adapter by lazy { AppOptionsAdapter(::onSelectionChange) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.chooseAppsList.apply {
            setHasFixedSize(true)
            adapter = this@DeviceAppsListFragment.adapter
            // The RecyclerView can outlive a view recreation because the binding is cached, so
            // this guard keeps spacing from being added twice.
            if (itemDecorationCount == 0) addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.allowed_app_item_margin)
                )
            )
        }

        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is AppsLoaded -> {
                    // Clear then addAll replaces the list in place, and notifyDataSetChanged
                    // rebinds every row.
                    adapter.items.clear()
                    adapter.items.addAll(it.apps)
                    adapter.notifyDataSetChanged()
                }
                ProgressState.Showing -> binding.progress.show()
                ProgressState.Hidden -> binding.progress.hide()
                else -> {
                    // Any other state is ignored. Each changed position gets a payload, which
                    // RecyclerView passes to onBindViewHolder in its payloads list.
                    if (it is AppsItemsChanged) {
                        it.positions.forEach { position ->
                            adapter.notifyItemChanged(position, PayloadUtils.create(Any()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Passed to the adapter as its selection callback.
     */
    private fun onSelectionChange(option: AppOptionSpace) {
        viewModel.handleEvent(AppOptionChanged(option))
    }
}
