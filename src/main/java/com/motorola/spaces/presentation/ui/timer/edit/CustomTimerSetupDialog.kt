/*
 * Dialog for setting up a custom timer. Its view is the root of a lazily inflated binding. Once
 * the view exists, the dialog shows the keyboard, sends TimerSetupAction to its view model, and
 * attaches click listeners with indices 0, 1 and 2 to the start, cancel and timer views. It also
 * collects the view model's events and turns off cancelling. An outside caller sets the listener,
 * and it is cleared when the view is destroyed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.timer.edit

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.motorola.motoaccount.sdk.actions.TimerSetupAction
import com.motorola.motoaccount.sdk.callback.FragmentCallback
import com.motorola.motoaccount.sdk.collectors.DialogStateCollector
import com.motorola.motoaccount.sdk.databinding.DialogCustomTimerSetupBinding
import com.motorola.motoaccount.sdk.keyboard.showKeyboardWhenItIsVisible
import org.koin.android.ext.android.getKoinScope
import com.motorola.motoaccount.sdk.listeners.TimerDialogClickListener
import com.motorola.motoaccount.sdk.runnable.MainThreadRunnable
import org.koin.androidx.viewmodel.resolveViewModel
import com.motorola.spaces.presentation.extensions.launchAndRepeatAndCollect
import com.motorola.spaces.presentation.ui.timer.CustomTimerListener
import com.motorola.spaces.presentation.ui.timer.edit.viewmodel.CustomTimerSetupViewModel

class CustomTimerSetupDialog : DialogFragment() {

    val binding by lazy {
        DialogCustomTimerSetupBinding.inflate(layoutInflater)
    }
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so first access must happen on one
     * thread. The view model is kept in this dialog's own store.
     */
    internal val viewModel: CustomTimerSetupViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer: () -> Any = { this }
        resolveViewModel(
            CustomTimerSetupViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    var listener: CustomTimerListener? = null

    val callback = FragmentCallback(this, 3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()

        // Once the view is gone the listener is dropped, so a recreated view needs it set again.
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Each resume schedules MainThreadRunnable(this, 15) on the main looper 200 ms later.
        Handler(
            Looper.getMainLooper()
        ).postDelayed(
            MainThreadRunnable(this, 15),
            200L
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is only saved while the screen is off; otherwise the listener is notified instead.
        val isScreenInteractive = (context?.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

        if (isScreenInteractive.not()) {
            super.onSaveInstanceState(outState)
        } else {
            // While the screen is interactive no state is saved, and with no listener nothing
            // happens.
            listener?.startTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.showKeyboardWhenItIsVisible()
        // This runs before the events are collected below, so collection starts after the setup
        // action has been sent.
        viewModel.onAction(TimerSetupAction())

        binding.screenTimeStartButton.setOnClickListener(TimerDialogClickListener(this, 0))

        binding.screenTimeCancelButton.setOnClickListener(TimerDialogClickListener(this, 1))

        binding.timer.setOnClickListener(TimerDialogClickListener(this, 2))

        // Events are collected again each time the lifecycle reaches the helper's repeat state.
        launchAndRepeatAndCollect {
            viewModel.events.collect(DialogStateCollector(this@CustomTimerSetupDialog, 9))
        }

        // Back presses and touches outside the dialog do not cancel it.
        isCancelable = false
    }
}
