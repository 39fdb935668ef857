/*
 * Hosts the overlay settings flow in a frame holding a back button, a loading layer and a pager of
 * five screens that cannot be swiped. Each screen reports its next SettingsDestination through a
 * callback. The container turns that destination into a page jump by ordinal, or ends the flow by
 * passing true to onFinished when it is null. The PIN input and PIN reset screens also report a
 * busy flag that swaps the pager for the loading layer.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.container

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.databinding.ViewSettingsOverlayContainerBinding
import com.motorola.spaces.bedrock.overlay.ui.settings.adapter.OverlayScreenAdapter
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.OverlayConfirmationView
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.OverlayInputPINView
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.OverlayResetPINView
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.OverlayResetPINWarningView
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.OverlayWarningView
import com.motorola.spaces.core.extensions.coroutineErrorHandler as LaunchContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * If onFinished is null, a screen that ends the flow changes nothing in this container.
 */
class OverlayContainerView(
    context: Context,
    onFinished: ((Boolean) -> Unit)?
) : FrameLayout(context) {

    init {
        // attachToRoot is false, so the view is added explicitly and then bound. The binding stays
        // a local that the screen callbacks capture.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_settings_overlay_container, this, false)
        addView(view)
        val viewBinding = ViewSettingsOverlayContainerBinding.bind(view)
        viewBinding.ivBack
            .setOnClickListener(ContainerClickListener(onFinished, 0))

        // Every screen callback runs on the main thread in a one-off scope that is cancelled afterwards.
        val screens = listOf(
            OverlayWarningView(context) {
                CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                    if (it != null) {
                        // The pager is made invisible, which keeps its layout space, while it
                        // jumps to the page without animation, and is then shown again. For
                        // example, RESET_PIN has ordinal 3, so it opens the fourth entry in
                        // screens, OverlayResetPINView. A null destination instead ends the flow
                        // with true.
                        viewBinding.vpContent.isInvisible = true
                        viewBinding.vpContent.setCurrentItem(it.ordinal, false)
                        viewBinding.vpContent.isVisible = true
                    } else {
                        onFinished?.invoke(true)
                    }
                    cancel()
                }
            },
            OverlayInputPINView(
                context,
                {
                    CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                        if (it != null) {
                            viewBinding.vpContent.isInvisible = true
                            viewBinding.vpContent.setCurrentItem(it.ordinal, false)
                            viewBinding.vpContent.isVisible = true
                        } else {
                            onFinished?.invoke(true)
                        }
                        cancel()
                    }
                },
                {
                    CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                        // When the flag is true, the loading layer is shown and the pager is
                        // hidden but still keeps its size. When it is false, both are reversed, so
                        // the current page reappears unchanged.
                        viewBinding.flLoading.isVisible = it
                        viewBinding.vpContent.isInvisible = it
                        cancel()
                    }
                }
            ),
            OverlayResetPINWarningView(context) {
                CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                    if (it != null) {
                        viewBinding.vpContent.isInvisible = true
                        viewBinding.vpContent.setCurrentItem(it.ordinal, false)
                        viewBinding.vpContent.isVisible = true
                    } else {
                        onFinished?.invoke(true)
                    }
                    cancel()
                }
            },
            OverlayResetPINView(
                context,
                {
                    CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                        if (it != null) {
                            viewBinding.vpContent.isInvisible = true
                            viewBinding.vpContent.setCurrentItem(it.ordinal, false)
                            viewBinding.vpContent.isVisible = true
                        } else {
                            onFinished?.invoke(true)
                        }
                        cancel()
                    }

                },
                {
                    CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                        viewBinding.flLoading.isVisible = it
                        viewBinding.vpContent.isInvisible = it
                        cancel()
                    }
                }
            ),
            OverlayConfirmationView(context) {
                CoroutineScope(Dispatchers.Main).launch(LaunchContext) {
                    if (it != null) {
                        viewBinding.vpContent.isInvisible = true
                        viewBinding.vpContent.setCurrentItem(it.ordinal, false)
                        viewBinding.vpContent.isVisible = true
                    } else {
                        onFinished?.invoke(true)
                    }
                    cancel()
                }

            }
        )

        // The list order must match SettingsDestination's order, because navigation uses the enum
        // ordinal as the page index. Reordering either one shows the wrong screen.
        viewBinding.vpContent.adapter = OverlayScreenAdapter(screens)
        // With swiping disabled, pages change only through the screen callbacks.
        viewBinding.vpContent.isUserInputEnabled = false
    }
}
