// The pages the first-run onboarding shows (OnBoardViewModel.loadOnboardList): the splash page.
package com.motorola.spaces.presentation.ui.onboarding

import android.content.Context
import com.motorola.spaces.R
import pages.OnboardPage

class OnBoardingController(private val context: Context) {
    fun getOnboardList(): List<OnboardPage> =
        listOf(OnboardPage(R.string.on_board_splash_title, R.string.on_board_splash_description))
}
