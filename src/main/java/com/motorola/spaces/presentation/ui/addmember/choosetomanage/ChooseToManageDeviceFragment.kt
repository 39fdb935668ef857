/*
 * Offers two ways to manage a device named in the navigation arguments. If no name arrives, the
 * screen pops itself off the back stack. Each option row gets a title, a description that includes
 * the device name, and its own click listener. Each listener is built from this fragment and the
 * value 3. The back arrow returns to the previous destination.
 */
package com.motorola.spaces.presentation.ui.addmember.choosetomanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ce.ChooseToManageBinding
import com.motorola.spaces.R
import df.ChooseToManageArgs
import ge.ChooseToManageClickListener
import x3.NegativeClickListener

/**
 * This is the fragment where it displays the possible choices to manage the device.
 */
class ChooseToManageDeviceFragment : Fragment() {
    /**
     * Inflated lazily once per fragment instance, so onCreateView always returns the same root
     * view.
     */
    private val binding by lazy {
        ChooseToManageBinding.inflate(layoutInflater)
    }

    /**
     * Resolved on first use, which happens in onViewCreated, after the fragment is attached to its
     * navigation host.
     */
    private val navController by lazy { findNavController() }
    /**
     * Each lazy property creates its own navArgs delegate over the same ChooseToManageArgs bundle.
     */
    private val deviceName: String? by lazy { navArgs<ChooseToManageArgs>().value.deviceName }

    private val extraArg: Any? by lazy { navArgs<ChooseToManageArgs>().value.extraArg }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back stack is popped when no device name was passed.
        if (deviceName == null) {
            navController.popBackStack()
        }
        binding.run {
            ibBack.setOnClickListener { findNavController().popBackStack() }
            inclPositiveButton.run {
                title.text = getString(R.string.choose_to_manage_device_positive_button_title)
                description.text = getString(
                    R.string.choose_to_manage_device_positive_button_description,
                    deviceName
                )
                // The positive row's listener receives this fragment and the value 3.
                root.setOnClickListener(
                    ChooseToManageClickListener(this@ChooseToManageDeviceFragment, 3)
                )
            }
            inclNegativeButton.run {
                title.text = getString(R.string.choose_to_manage_device_negative_button_title)
                description.text = getString(
                    R.string.choose_to_manage_device_negative_button_description,
                    deviceName
                )
                // The negative row is wired the same way, but with NegativeClickListener.
                root.setOnClickListener(
                    NegativeClickListener(this@ChooseToManageDeviceFragment, 3)
                )
            }
        }
    }
}
