/*
 * PIN recovery, opened from the home drawer's recover-PIN item: reads the family hub's master PIN through
 * PINRecoveryViewModel and shows it with the seconds it stays valid; a missing connection or a refusal shows why.
 */
package com.motorola.spaces.presentation.ui.home.pinrecovery

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.motorola.spaces.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the master PIN with a countdown, and requests it at start, on retry, and when the
 * countdown reaches zero.
 */
class PINRecoveryActivity : AppCompatActivity() {

    private val viewModel: PINRecoveryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_recovery)
        val pin = findViewById<TextView>(R.id.pin_recovery_pin)
        val countdown = findViewById<TextView>(R.id.pin_recovery_countdown)
        val message = findViewById<TextView>(R.id.pin_recovery_message)
        val retry = findViewById<Button>(R.id.pin_recovery_retry)
        retry.setOnClickListener { viewModel.getMasterPIN() }
        // Each state resets every view, so nothing from an earlier state stays: the PIN text is
        // empty unless the state is Pin, and retry shows only after Error or Failure.
        viewModel.state.observe(this) { state ->
            pin.text = (state as? PINRecoveryState.Pin)?.pin.orEmpty()
            countdown.visibility = if (state is PINRecoveryState.Pin) View.VISIBLE else View.GONE
            retry.visibility = if (state is PINRecoveryState.Error || state is PINRecoveryState.Failure) View.VISIBLE else View.GONE
            // There is no else branch, so a new state must get its message here.
            message.text = when (state) {
                is PINRecoveryState.Loading -> getString(R.string.pin_recovery_loading)
                is PINRecoveryState.Pin -> getString(R.string.pin_recovery_pin_message)
                is PINRecoveryState.Error -> getString(R.string.no_internet_connection_error)
                is PINRecoveryState.Failure -> getString(R.string.pin_recovery_failure)
            }
        }
        // The seconds fill pin_recovery_countdown; the view is visible only while the state is
        // Pin.
        viewModel.countdown.observe(this) { seconds ->
            countdown.text = getString(R.string.pin_recovery_countdown, seconds)
            // Reaching 0 requests a new PIN on its own, with no tap needed.
            if (seconds == 0L) viewModel.getMasterPIN()
        }
        // The first request, made after both observers are attached; retry calls the same method.
        viewModel.getMasterPIN()
    }
}
