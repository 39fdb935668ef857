/*
 * Shows a family member's screen-time settings: today's bedtime, the daily use limit and how many
 * apps have timers, for the member whose userId comes in the navigation arguments. onCreateView
 * inflates and keeps the binding, and onDestroyView drops it. In between, onViewCreated does all
 * the wiring. It first rejects a userId of -1, then attaches click listeners, launches the view
 * model's load closures in viewModelScope and observes three LiveData fields that turn loaded
 * values into subtitle text. A deleted member gets no app-timer row, and the bedtime and daily-use
 * loads both receive the deletedOn argument.
 */
package com.motorola.spaces.presentation.ui.family.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.motorola.motoaccount.sdk.databinding.FragmentManageFamilyScreentimeBinding
import com.motorola.motoaccount.sdk.display.DisplayProperties
import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeClickListener
import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeFragmentArgs
import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.time.TimeFormatter
import com.motorola.spaces.core.extensions.hide as gone
import com.motorola.spaces.core.extensions.show as showView
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.handleInvalidMemberId
import com.motorola.spaces.presentation.extensions.registerBackCallback as onBackPressed
import kotlin.LazyThreadSafetyMode
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ManageFamilyScreenTimeFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through binding?. so
     * work that arrives after the view is destroyed does nothing.
     */
    private var binding: FragmentManageFamilyScreentimeBinding? = null

    internal val navArgs: ManageFamilyScreenTimeFragmentArgs by navArgs()

    internal val viewModel: ManageFamilyScreenTimeViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ManageFamilyScreenTimeFragmentSpecialInlinedViewModelDefaultClosure2(this, { this })
    )

    /**
     * Resolved lazily from Koin on first access, which here happens when the first non-null
     * bedtime is formatted.
     */
    internal val timeFormatter by inject<TimeFormatter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentManageFamilyScreentimeBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view while it
        // sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A userId of -1 marks a missing member; returning here leaves no listeners attached and
        // no loads started.
        if (navArgs.userId == -1L) {
            handleInvalidMemberId()
            return
        }
        onBackPressed { findNavController().popBackStack() }
        binding?.apply {
            // Each listener gets this fragment and its own integer, 0, 1 or 2, one per clickable
            // element.
            topAppBar.setNavigationOnClickListener(ManageFamilyScreenTimeClickListener(this@ManageFamilyScreenTimeFragment, 0))
            bedTimeContainer.setOnClickListener(ManageFamilyScreenTimeClickListener(this@ManageFamilyScreenTimeFragment, 1))
            dailyUseContainer.setOnClickListener(ManageFamilyScreenTimeClickListener(this@ManageFamilyScreenTimeFragment, 2))

            // Launched in the view model's scope, so the load is not tied to this view; results
            // reach the screen only through the observers below.
            viewModel.viewModelScope.launch(
                block = ManageFamilyScreenTimeViewModelLoadBedtimeInfoClosure(navArgs.deletedOn, viewModel, navArgs.userId)
            )
            if (navArgs.isDeleted) {
                appTimerContainer.gone()
            } else {
                appTimerContainer.setOnClickListener(AppTimerContainerClickListener(this@ManageFamilyScreenTimeFragment))
                // Hidden until the amount of apps arrives
                binding?.appsSetCounter?.visibility = View.INVISIBLE
                viewModel.viewModelScope.launch(
                    block = ManageFamilyScreenTimeViewModelLoadAmountOfAppsSetClosure(viewModel, navArgs.userId)
                )
            }
            viewModel.viewModelScope.launch(
                block = ManageFamilyScreenTimeViewModelLoadDailyScreenTimeSetClosure(
                    navArgs.deletedOn,
                    viewModel,
                    navArgs.userId
                )
            )
            // Observed with viewLifecycleOwner so updates stop when the view is destroyed; a null
            // value leaves the previous text unchanged.
            viewModel.dailyScreenTimeLiveData.observe(viewLifecycleOwner) { dailyTimeInMinutes ->
                if (dailyTimeInMinutes != null) {
                    val duration = dailyTimeInMinutes.toDuration(DurationUnit.MINUTES)
                    val hours = duration.inWholeHours
                    // Minutes left over after the whole hours, e.g. 135 minutes gives hours 2 and
                    // minutes 15.
                    val minutes = (duration.inWholeMinutes - hours.toDuration(DurationUnit.HOURS).inWholeMinutes)
                    val hoursInt = hours.toInt()
                    val minutesInt = minutes.toInt()
                    val subtext = binding?.let {
                        // Branch order matters: 24 hours or more reads as no limit set, 90 minutes
                        // gives the hours-and-minutes text with 1 and 30, 60 gives hours only, 45
                        // gives minutes only, and 0 gives an empty subtitle.
                        when {
                            hoursInt >= 24 -> getString(R.string.managed_daily_use_time_no_time_set_button_subtext)
                            hoursInt > 0 && minutesInt > 0 -> getString(R.string.managed_daily_use_time_button_subtext, hoursInt, minutesInt)
                            hoursInt > 0 -> getString(R.string.managed_daily_use_time_just_hour_button_subtext, hoursInt)
                            minutesInt > 0 -> getString(R.string.managed_daily_use_time_just_minutes_button_subtext, minutesInt)
                            else -> ""
                        }
                    } ?: ""

                    binding?.tvDailyTime?.text = subtext
                }
            }
        }
        binding?.apply {
            screenTimeSubtitle.text = getString(R.string.fragment_screen_time_screen_subtitle, navArgs.memberName)
            viewModel.amountOfAppsLiveData.observe(viewLifecycleOwner) { appsAmount ->
                appsSetCounter.showView()
                // A count of 0 uses the plain button text, 1 uses the singular string, and any
                // other count uses the plural string with the number.
                appsSetCounter.text = when (appsAmount!!) {
                    0 -> getString(R.string.managed_app_time_button_subtext)
                    1 -> getString(R.string.managed_app_time_button_app, appsAmount.toString())
                    else -> getString(R.string.managed_app_time_button_apps_amount, appsAmount.toString())
                }
            }

            viewModel.bedTimeLiveData.observe(viewLifecycleOwner) { bedTime ->
                bedtimeCounter.text = if (bedTime != null) {
                    val s = getString(R.string.managed_bedtime_set_for_today, timeFormatter.format(bedTime.hour, bedTime.minute))
                    s
                } else {
                    val s = getString(R.string.managed_no_bedtime_set_for_today)
                    s
                }
            }
        }

        // Any font scale above 1.0 sets the title to 26 sp and applies DisplayProperties'
        // large-font top margin.
        if (resources.configuration.fontScale > 1) { // Font Scale big -> Ajust the title
            binding?.apply {
                this.screenTimeTitle.apply {
                    setTextSize(26f)
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = DisplayProperties.largeFontTopMargin()
                }
            }
        }
    }
}
