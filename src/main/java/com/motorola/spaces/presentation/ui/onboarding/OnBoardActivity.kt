/*
 * First-run onboarding: shows the onboarding page and the usage-metrics consent; its button stores
 * the consent as OnBoardViewModel.setMetricsEnabled does, marks onboarding completed and opens the
 * home screen, so later launches go straight home.
 */
package com.motorola.spaces.presentation.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.usecase.remote.SetMetricsEnabled
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import onboarding.OnboardingState
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class OnBoardActivity : AppCompatActivity() {
    private val onboardingState: OnboardingState by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.on_board_container, OnBoardSplashFragment()) }
        }
        findViewById<View>(R.id.on_board_continue).setOnClickListener { finishOnboarding() }
    }

    private fun finishOnboarding() {
        setMetricsEnabled(findViewById<CompoundButton>(R.id.on_board_metrics_consent).isChecked)
        onboardingState.complete()
        startActivity(Intent(this, HomeContainerActivity::class.java))
        finish()
    }

    /** The consent outlives this screen, so it is stored off the activity's scope. */
    private fun setMetricsEnabled(enabled: Boolean) {
        val koin = getKoin()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                koin.get<SetMetricsEnabled>()(enabled, false)
                if (!enabled) {
                    koin.get<CloudServerRepository>().saveLastRequestTime(System.currentTimeMillis())
                }
            } catch (e: Exception) {
                Log.w("SP.OnBoard", "metrics consent not stored: ${e.message}")
            }
        }
    }
}
