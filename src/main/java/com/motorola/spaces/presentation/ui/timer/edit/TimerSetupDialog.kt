/*
 * Shows a timer setup dialog whose buttons each pass clicks to a TimerSetupClickListener built
 * from this dialog and an integer code. The view model's startEnabled value turns the start button
 * on and off. The shared ActionState.currentAction string chooses between the add-time title and
 * icon and the setup ones. The binding is inflated lazily on first use, so onCreateView and
 * clearSelection work on the same view tree. A TimerSetupListener can be attached from outside and
 * is dropped when the view is destroyed.
 */
package com.motorola.spaces.presentation.ui.timer.edit

import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.motorola.motoaccount.sdk.databinding.DialogTimerSetupBinding
import com.motorola.motoaccount.sdk.state.ActionState
import com.motorola.motoaccount.sdk.timer.TimerSetupClickListener
import com.motorola.motoaccount.sdk.ui.configure
import com.motorola.motoaccount.sdk.viewmodel.TimerSetupViewModel
import com.motorola.spaces.R
import com.motorola.spaces.core.log.Logger
import com.motorola.spaces.presentation.ui.timer.TimerSetupListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimerSetupDialog : DialogFragment() {
    /**
     * Inflated on first access from layoutInflater, so the binding belongs to the fragment
     * instance rather than to one view lifecycle.
     */
    private val binding by lazy { DialogTimerSetupBinding.inflate(layoutInflater) }

    internal val viewModel: TimerSetupViewModel by viewModel()
    var listener: TimerSetupListener? = null

    /**
     * Deselects the four duration options and the no-limit option; customTime keeps whatever
     * selection state it has.
     */
    fun clearSelection() {
        with(binding) {
            screen120Minutes.isSelected = false
            screen15Minutes.isSelected = false
            screen30Minutes.isSelected = false
            screen60Minutes.isSelected = false
            noLimit.isSelected = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference means a listener attached to an old view is not called after that
        // view is gone.
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        context?.let {
            val powerManager: PowerManager = it.getSystemService(PowerManager::class.java)

            if (powerManager.isInteractive) {
                listener?.onScreenOff()
            } else {
                super.onSaveInstanceState(outState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.configure()

        with(binding) {
            start.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 0))
            cancel.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 2))
            noLimit.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 7))

            screen120Minutes.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 6))
            screen15Minutes.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 3))
            screen30Minutes.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 4))
            screen60Minutes.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 5))
            customTime.setOnClickListener(TimerSetupClickListener(this@TimerSetupDialog, 1))
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the start
        // button gets no values after onDestroyView.
        viewModel.startEnabled.observe(viewLifecycleOwner) {
            binding.start.isEnabled = it
        }

        Logger.logger.d(Logger.TAG, "updating title")
        // The action must match this exact string; any other value, including null, falls through
        // to the setup title and hourglass icon.
        if (ActionState.currentAction == "com.motorola.spaces.presentation.ADD_TIME") {
            binding.title.text = getString(R.string.timer_add_time_dialog_title)
            binding.hourglass.setImageResource(R.drawable.ic_add_time)
        } else {
            binding.title.text = getString(R.string.timer_setup_dialog_title)
            binding.hourglass.setImageResource(R.drawable.ic_timer_hourglass)
        }

        // Back presses and touches outside the dialog do not dismiss it.
        setCancelable(false)
    }
}
