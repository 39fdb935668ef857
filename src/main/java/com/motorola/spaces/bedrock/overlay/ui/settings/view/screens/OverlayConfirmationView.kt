/*
 * Shows the settings overlay's confirmation screen and sends a null destination to the host when
 * its continue button is clicked. The layout is inflated, added to this frame, and checked so each
 * expected child id is present. The click goes through runSafely with a separate closure object,
 * which calls the navigation callback.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import com.motorola.spaces.core.extensions.runSafely

@SuppressLint("ViewConstructor")
class OverlayConfirmationView(
    context: Context,
    onNavigate: ((SettingsDestination?) -> Unit)?
): FrameLayout(context) {

    init {
        // Inflating with attachToRoot false returns the layout's own root with this frame's layout
        // params; it is added by the next line.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_settings_overlay_confirmation, this, false)
        addView(view)

        // Every view of the layout must be present, as in the generated view binding
        ViewBindings.findChildViewById<View>(view, R.id.bottomViewDivider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomViewDivider))
        // Only the button reference is kept; the other lookups just make construction throw if
        // their ids are missing.
        val continueBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbtContinue)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mbtContinue))
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubtitle))
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))

        // A new closure is built on each click; when onNavigate is null the click has no effect.
        continueBtn.setOnClickListener {
            runSafely(OverlayConfirmationViewClosure1x1x1(onNavigate))
        }
    }
}
