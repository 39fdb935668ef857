/*
 * Shows one page of the space onboarding flow: an icon, a title and a subtitle chosen by the
 * integer argument stored under POSITION_KEY. The view comes from a lazily inflated binding.
 * onViewCreated reads the position and passes the matching string and drawable resource IDs to
 * setContent, which fills that binding.
 */
package com.motorola.spaces.presentation.ui.home.spaces.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.motorola.motoaccount.sdk.databinding.SpaceOnboardingItemBinding
import com.motorola.spaces.R
import com.motorola.spaces.core.log.Logger

internal class SpaceOnboardingItemFragment : Fragment() {

    private val binding = lazy {
        val binding = SpaceOnboardingItemBinding.inflate(layoutInflater)
        return@lazy binding
    }

    private fun setContent(
        title: Int,
        subtitle: Int,
        icon: Int,
    ) {
        binding.value.apply {
            // The drawable is resolved against the activity's theme so that themed attributes in
            // it resolve; with no activity attached, the theme passed is null.
            this.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, activity?.theme))
            this.title.setText(title)
            this.subtitle.setText(subtitle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.value.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments this is null and logs; a Bundle without the key gives 0 from getInt,
        // so the first page is shown. Only values outside 0 to 2, such as 3, reach the else
        // branch.
        when (arguments?.getInt(POSITION_KEY)) {
            0 -> {
                setContent(R.string.space_onboarding_dialog_first_title, R.string.space_onboarding_dialog_first_subtitle, R.drawable.ic_space)
            }
            1 -> {
                setContent(R.string.space_onboarding_dialog_second_title, R.string.space_onboarding_dialog_second_subtitle, R.drawable.ic_dnd)
            }
            2 -> {
                setContent(R.string.space_onboarding_dialog_third_title, R.string.space_onboarding_dialog_third_subtitle, R.drawable.ic_exit)
            }
            else -> {
                Logger.e("Invalid position")
            }
        }
    }

    companion object {

        /**
         * Key under which the caller puts the page index, 0 to 2, into the fragment's arguments
         * before the fragment is shown.
         */
        const val POSITION_KEY = "position_key"
    }
}
