/*
 * First-run onboarding: shows the onboarding page and the usage-metrics consent; its button stores
 * the consent through OnBoardViewModel.setMetricsEnabled, marks onboarding completed and opens the
 * home screen, so later launches go straight home.
 */
package com.motorola.spaces.presentation.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import onboarding.OnboardingState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardActivity : AppCompatActivity() {
    private val onboardingState: OnboardingState by inject()
    private val viewModel: OnBoardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.on_board_container, OnBoardSplashFragment()) }
        }
        findViewById<View>(R.id.on_board_continue).setOnClickListener { finishOnboarding() }
    }

    private fun finishOnboarding() {
        viewModel.setMetricsEnabled(findViewById<CompoundButton>(R.id.on_board_metrics_consent).isChecked)
        onboardingState.complete()
        startActivity(Intent(this, HomeContainerActivity::class.java))
        finish()
    }
}
