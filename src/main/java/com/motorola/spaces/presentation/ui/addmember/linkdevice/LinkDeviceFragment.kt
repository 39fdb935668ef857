/*
 * Shows a screen with a back button and two action buttons, building its view binding by hand and
 * wiring the buttons to navigation. The lazily built binding checks each required child view in a
 * fixed order, and onCreateView returns its root as the fragment's view. onViewCreated then
 * attaches click handlers that go up the back stack or on to the requirements destination. Both
 * binding and navController are created on first access and then kept by this fragment instance.
 */
package com.motorola.spaces.presentation.ui.addmember.linkdevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.motorola.motoaccount.sdk.databinding.FragmentLinkDeviceBinding
import com.motorola.spaces.R

class LinkDeviceFragment : Fragment() {
    // Inflates the layout and fails if one of the required views is missing
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_link_device, null, false)
        // id is reassigned before every lookup, so when one returns null the exception names
        // exactly the view that was being checked.
        var id = R.id.acbFindOut
        val acbFindOut = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.acbFindOut)
        if (acbFindOut != null) {
            id = R.id.acbLinkDevice
            val acbLinkDevice = ViewBindings.findChildViewById<MaterialButton>(view, R.id.acbLinkDevice)
            if (acbLinkDevice != null) {
                id = R.id.ibBack
                val ibBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibBack)
                if (ibBack != null) {
                    id = R.id.tvDescription
                    // The three text views are only checked for presence; the binding itself
                    // receives just the root and the three buttons.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription) != null) {
                        id = R.id.tvSubDescription
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSubDescription) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                // The cast requires the layout's top element to be a ScrollView,
                                // otherwise it throws ClassCastException.
                                return@lazy FragmentLinkDeviceBinding(
                                    view as ScrollView, acbFindOut, acbLinkDevice, ibBack
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. if ibBack is absent, id was last set to
        // R.id.ibBack and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * First used inside a click handler, by which time the fragment is attached and its
     * NavController can be found.
     */
    private val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ibBack.setOnClickListener { navController.navigateUp() }
        binding.acbFindOut.setOnClickListener { navController.navigate(R.id.requirementsFragment) }
        binding.acbLinkDevice.setOnClickListener { }
    }
}
