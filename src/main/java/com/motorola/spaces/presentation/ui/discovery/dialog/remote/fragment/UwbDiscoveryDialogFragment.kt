/*
 * Shows a UWB discovery dialog whose two buttons each get an UwbDialogClickListener tied to this
 * fragment. The layout is inflated lazily and returned as the content view. Once the view exists,
 * the dialog window is made transparent and the listeners are attached.
 */
package com.motorola.spaces.presentation.ui.discovery.dialog.remote.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.motorola.motoaccount.sdk.databinding.LayoutRemoteUwbDiscoveryBinding
import com.motorola.motoaccount.sdk.discovery.UwbDialogClickListener

class UwbDiscoveryDialogFragment : DialogFragment() {

    private val binding by lazy { LayoutRemoteUwbDiscoveryBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ColorDrawable(0) is a fully transparent color, so only the layout's own drawing shows.
        // Without a dialog, this step is skipped.
        dialog?.window?.run {
            setBackgroundDrawable(
                ColorDrawable(0)
            )
        }

        binding.apply {
            // Each listener gets this fragment and a different integer, 0 here and 1 for close.
            // That integer is the only thing that tells the two clicks apart.
            btnGotIt.setOnClickListener(UwbDialogClickListener(this@UwbDiscoveryDialogFragment, 0))
            closeButton.setOnClickListener(UwbDialogClickListener(this@UwbDiscoveryDialogFragment, 1))
        }
    }
}
