/*
 * Shows the setup-mode form of the permission-not-granted dialog, with the same texts and the same
 * two buttons. As there, permissionInfo must be set before the view is created, or the view keeps
 * no texts and no listeners. It differs in its binding class, in its listener class, and in
 * putting a drawable resource on the window's decor view instead of clearing the window
 * background.
 */
package com.motorola.spaces.presentation.ui.family.permission.ui.setupmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.motorola.motoaccount.sdk.databinding.SwDialogPermissionNotGrantedBinding
import com.motorola.motoaccount.sdk.listeners.SwPermissionClickListener
import com.motorola.motoaccount.sdk.permission.PermissionInfo
import com.motorola.spaces.R

class SwNoPermissionGrantedDialog() : DialogFragment() {
    var permissionInfo: PermissionInfo? = null
    /**
     * Lazily inflated, so the view returned by onCreateView is the one filled in by onViewCreated.
     */
    private val binding by lazy { SwDialogPermissionNotGrantedBinding.inflate(layoutInflater) }
    var onConfirmButton: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any styling or wiring, so a dialog shown without permissionInfo has inert
        // buttons.
        permissionInfo ?: return
        // Nothing is applied when the dialog, its window or its decor view is null.
        dialog?.window?.decorView?.setBackgroundResource(
            R.drawable.sw_generic_dialog_background
        )
        binding.apply {
            btConfirm.text = getString(R.string.accessibility_no_granted_cta)
            tvTitle.text = getString(R.string.accessibility_no_granted_dialog_title)
            description.text = getString(R.string.accessibility_no_granted_dialog_description)
            // The integers 0 and 1 are the only difference between the confirm and close
            // listeners.
            btConfirm.setOnClickListener(SwPermissionClickListener(this@SwNoPermissionGrantedDialog, 0))
            btClose.setOnClickListener(
                SwPermissionClickListener(
                    this@SwNoPermissionGrantedDialog,
                    1
                )
            )
        }
    }
}
