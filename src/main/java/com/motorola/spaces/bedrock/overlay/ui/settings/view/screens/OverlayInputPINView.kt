/*
 * Shows a PIN entry screen in the settings overlay. It reads the required PIN length from the
 * injected PinRepository, inflates and checks its layout, and wraps the button and input field in
 * a PinScreenBinding. The continue button is enabled only while the typed text has exactly that
 * length. A click passes the binding, both callbacks and this view to a closure, which checks the
 * PIN in the background and uses runOnMain for UI updates. When attached to a window, the view
 * asks for the soft keyboard and focuses the PIN field.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import com.motorola.spaces.core.extensions.TextWatcherAdapter
import databinding.PinScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.PinRepository
import com.motorola.spaces.core.extensions.coroutineErrorHandler
import com.motorola.spaces.core.extensions.runSafely

@SuppressLint("ViewConstructor")
class OverlayInputPINView(
    context: Context,
    onNavigate: ((SettingsDestination) -> Unit)?,
    onVerifying: ((Boolean) -> Unit)?
) : FrameLayout(context), KoinComponent {
    internal val pinRepository: PinRepository by inject()

    /**
     * Initializers run in declaration order, so the lazy pinRepository is resolved here during
     * construction; the length is read once and never refreshed.
     */
    private val pinLength = pinRepository.pinLength()

    /**
     * The cast requires the layout root to be a LinearLayout; any other root type throws
     * ClassCastException during construction.
     */
    private val binding: PinScreenBinding = LayoutInflater.from(context)
        .inflate(R.layout.view_settings_overlay_input_pin, this, false)
        .also(::addView)
        .let { view ->
            // Every view of the layout must be present, as in the generated view binding
            val btnContinue = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbtContinue)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mbtContinue))
            val tilPin = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilPIN)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tilPIN))
            ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubtitle))
            ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
            PinScreenBinding(view as LinearLayout, btnContinue, tilPin)
        }

    init {
        binding.btnContinue.setOnClickListener {
            runSafely(OverlayInputPINViewClosure1x1x1(binding, onVerifying, this@OverlayInputPINView, onNavigate, context))
        }

        binding.tilPin.editText?.addTextChangedListener(
            TextWatcherAdapter { pin ->
                runSafely {
                    // With pinLength 4, "123" disables the button and clears any error, and "1234"
                    // enables it; the error stays only while the text stays at full length.
                    val isContinueBtnEnabled = pin.length == pinLength
                    if (!isContinueBtnEnabled) {
                        binding.tilPin.error = null
                    }
                    binding.btnContinue.isEnabled = isContinueBtnEnabled
                }
            }
        )
    }

    override fun onAttachedToWindow() {
        runSafely {
            super.onAttachedToWindow()

            // The safe call skips showing the keyboard when the field has no insets controller.
            binding.tilPin.windowInsetsController?.show(WindowInsets.Type.ime())
            binding.tilPin.requestFocus()
        }
    }

    /**
     * Each call creates a new main-dispatcher scope and cancels it after the block has run.
     * Failures go to coroutineErrorHandler. The scope is not tied to this view's lifecycle.
     */
    internal fun runOnMain(block: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch(coroutineErrorHandler) {
            block()
            cancel()
        }
    }

}
