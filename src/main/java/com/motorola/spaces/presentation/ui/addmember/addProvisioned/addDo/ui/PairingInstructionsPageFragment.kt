/*
 * Shows one pairing-instructions page, choosing the title, subtitle and Lottie animation from the
 * "position" argument and the "isFirstTimeUse" flag. The view binding is built by hand on first
 * use. The back button pops the navigation stack.
 */
package com.motorola.spaces.presentation.ui.addmember.addProvisioned.addDo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.motorola.motoaccount.sdk.databinding.FragmentPairingInstructionsPageBinding
import com.motorola.spaces.R

class PairingInstructionsPageFragment : Fragment() {
    /**
     * The lazy binding is inflated once per fragment instance, so every later onCreateView returns
     * the same root view.
     */
    private val binding: FragmentPairingInstructionsPageBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.fragment_pairing_instructions_page, null, false)
        // Bind the child views; the id of the first missing one is reported
        var missingId = R.id.ib_back
        // missingId is moved ahead before each lookup, so a failed lookup already names its view.
        // For example, if tv_subtitle is absent, the exception names tv_subtitle.
        val ibBack = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.ib_back)
        if (ibBack != null) {
            missingId = R.id.img_value_prop
            val imgValueProp = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.img_value_prop)
            if (imgValueProp != null) {
                missingId = R.id.tv_subtitle
                val tvSubtitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_subtitle)
                if (tvSubtitle != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
                    if (tvTitle != null) {
                        // Throws ClassCastException if the layout root is not a ScrollView.
                        return@lazy FragmentPairingInstructionsPageBinding(
                            rootView as ScrollView, ibBack, imgValueProp, tvSubtitle, tvTitle
                        )
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Resolved on the first back click, once the fragment is attached to a navigation host.
     */
    private val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = with(binding) {
        // Missing arguments default to position 0 with first-time use, and position 0 matches no
        // branch. In that case the layout's own text and animation stay in place.
        val pagePosition = arguments?.getInt("position") ?: 0
        val isFirstTimeUse = arguments?.getBoolean("isFirstTimeUse") ?: true

        // Page mapping for first-time users: 1 shows turn-on and 2 and 3 show enable. For
        // returning users: 1 shows device setup, 2 shows turn-on and 3 shows enable.
        when (pagePosition) {
            //Turn on your device
            2 -> {
                if (isFirstTimeUse) {
                    showEnableDeviceInstructions()
                } else {
                    showTurnOnDeviceInstructions()
                }
            }
            //Go to Device Setup screen
            1 -> {
                if (isFirstTimeUse) {
                    showTurnOnDeviceInstructions()
                } else {
                    // Only returning users on page 1 see the device-setup text, paired with the
                    // reset animation.
                    tvTitle.text = getString(R.string.pairing_instructions_device_setup_title)
                    tvSubtitle.text = getString(R.string.pairing_instructions_device_setup_msg)

                    imgValueProp.setAnimation(R.raw.reset_device)
                }
            }
            3 -> {
                showEnableDeviceInstructions()
            }
        }

        // The container is never used and the root is not attached here; the fragment framework
        // adds it.
        binding.root
    }

    /**
     * Sets title, subtitle and animation together so the three always describe the same step.
     */
    private fun showTurnOnDeviceInstructions() = with(binding) {
        tvTitle.text = getString(R.string.pairing_instructions_turn_on_device_title)
        tvSubtitle.text = getString(R.string.pairing_instructions_turn_on_device_msg)

        imgValueProp.setAnimation(R.raw.device_setup)
    }

    private fun showEnableDeviceInstructions() = with(binding) {
        tvTitle.text = getString(R.string.pairing_instructions_enable_device)
        tvSubtitle.text = getString(R.string.pairing_instructions_enable_device_msg)

        imgValueProp.setAnimation(R.raw.qr_code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // popBackStack reports false and navigates nowhere when nothing can be popped.
            ibBack.setOnClickListener { navController.popBackStack() }
        }
    }
}
