/*
 * Shows a swipeable pager of four hint pages about preparing a child's device. A single lazily
 * inflated binding backs the view. When the view is created, the pager adapter is filled with the
 * hints and a tab indicator is attached. Buttons, toolbar navigation and back presses are handed
 * to listener objects that receive this fragment. updateNavigationVisibility swaps the Next button
 * for the navigate button on the last page, and it runs on every resume.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.tutorialchilddevice.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.spaces.R
import l7.HintItem
import m7.BackPressCallback
import m7.HintPageChangeListener
import m7.HintPagerAdapter
import m7.TutorialChildDeviceClickListener
import n7.ChildDeviceDependencies
import org.koin.android.ext.android.inject
import w6.TutorialChildDeviceBinding
import listeners.JoinFamilyNavigationClickListener

class TutorialChildDeviceFragment : Fragment() {

    /**
     * Inflated once per fragment instance on first access, so every later onCreateView returns the
     * same view hierarchy.
     */
    private val bindingHolder: TutorialChildDeviceBinding by lazy {
        TutorialChildDeviceBinding.inflate(layoutInflater)
    }

    private val pagerAdapter: HintPagerAdapter by lazy {
        HintPagerAdapter()
    }

    /**
     * List order is page order, and the fourth entry is the last page, where the navigate button
     * appears.
     */
    private val hintItems: List<HintItem> by lazy {
        dependencies.run {
            listOf(
                HintItem(
                    R.string.title_hint_1_child_device_fragment,
                    R.string.description_hint_1_child_device_fragment,
                    R.drawable.ic_pair_device_onboarding
                ),
                HintItem(
                    R.string.title_hint_2_child_device_fragment,
                    R.string.description_hint_2_child_device_fragment,
                    R.drawable.ic_pair_device_enable
                ),
                HintItem(
                    R.string.title_hint_3_child_device_fragment,
                    R.string.description_hint_3_child_device_fragment,
                    R.drawable.ic_pair_device_policies
                ),
                HintItem(
                    R.string.title_hint_4_child_device_fragment,
                    R.string.description_hint_4_child_device_fragment,
                    R.drawable.ic_pair_device_scan
                )
            )
        }
    }

    /**
     * With four hints this is 3. An empty list would give -1, which no page index matches, so Next
     * would stay visible.
     */
    private val lastPageIndex: Int by lazy {
        hintItems.size - 1
    }

    private val binding: TutorialChildDeviceBinding
        get() = bindingHolder

    private val dependencies: ChildDeviceDependencies by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listImages.adapter = pagerAdapter
        // Clearing first keeps a recreated view from showing the hints twice. The direct list
        // change is why notifyDataSetChanged is required.
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(hintItems)
        pagerAdapter.notifyDataSetChanged()

        binding.listImages.registerOnPageChangeCallback(HintPageChangeListener(this))
        // The empty configure block leaves the tabs unlabeled, so they only mark the current page.
        TabLayoutMediator(binding.tabLayout, binding.listImages) { _, _ -> }.attach()

        // Next and toolbar navigation share one listener class, told apart by its second argument.
        binding.buttonNext.setOnClickListener(TutorialChildDeviceClickListener(this, 0))
        binding.buttonNavigate.setOnClickListener(JoinFamilyNavigationClickListener(this, 3))
        binding.toolbar.setNavigationOnClickListener(TutorialChildDeviceClickListener(this, 1))

        // Bound to the view lifecycle, so the callback is dropped with the view. It is not
        // registered if no activity is attached.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressCallback(binding, this)
        )
    }

    /**
     * Example: on page index 3 Next is gone and navigate is shown; on pages 0 to 2 the reverse
     * holds.
     */
    fun updateNavigationVisibility() {
        val isLastHint = binding.listImages.currentItem == lastPageIndex
        binding.buttonNext.visibility = if (isLastHint) View.GONE else View.VISIBLE
        binding.buttonNavigate.visibility = if (isLastHint) View.VISIBLE else View.GONE
    }

    /**
     * Re-syncs the buttons with whichever page the pager shows on return.
     */
    override fun onResume() {
        super.onResume()
        updateNavigationVisibility()
    }

    companion object {
        /**
         * Index of the first hint in hintItems.
         */
        const val FIRST_PAGE_INDEX = 0
    }
}
