/*
 * Shows a static onboarding splash screen. On first access the fragment inflates its layout once,
 * with no parent, and checks that the guideline, icon, description, title and text container are
 * all present. The checked view is kept as the fragment's single root, and onCreateView returns
 * that root.
 */
package com.motorola.spaces.presentation.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.motorola.motoaccount.sdk.databinding.OnBoardSplashFragmentBinding
import com.motorola.spaces.R

class OnBoardSplashFragment : Fragment() {

    // Inflates the layout and fails if any required child view is missing
    private val binding: OnBoardSplashFragmentBinding by lazy {
        val view = layoutInflater.inflate(R.layout.on_board_splash_fragment, null, false)
        // The id is advanced before each lookup, so when a check fails it still holds the first
        // missing view; for example, a missing icon leaves it at iv_moto_icon.
        var id = R.id.center_vertical_guideline
        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
            id = R.id.iv_moto_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.on_board_fragment_description
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.on_board_fragment_title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.text_container
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            // The binding receives only the root; the child lookups above serve
                            // purely as presence checks.
                            return@lazy OnBoardSplashFragmentBinding(view as ConstraintLayout)
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Because the binding is lazy and owned by the fragment, every call returns the same view, and
     * the supplied inflater and container are ignored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root
}
