/*
 * Shows a dialog telling the user that a permission was not granted, with a confirm button and a
 * close button. The caller must assign permissionInfo before the fragment's view is created. When
 * it is null, onViewCreated leaves the inflated layout without texts or click listeners. Both
 * buttons get a PermissionClickListener bound to this dialog, told apart only by the integers 0
 * and 1.
 */
package com.motorola.spaces.presentation.ui.family.permission.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.motorola.motoaccount.sdk.clicks.PermissionClickListener
import com.motorola.motoaccount.sdk.databinding.DialogPermissionNotGrantedBinding
import com.motorola.motoaccount.sdk.permission.PermissionInfo
import com.motorola.spaces.R

class NoPermissionGrantedDialog() : DialogFragment() {
    var permissionInfo: PermissionInfo? = null
    /**
     * Inflated once, on first access, from the fragment's layoutInflater, so onCreateView and
     * onViewCreated work on the same view tree.
     */
    private val binding by lazy { DialogPermissionNotGrantedBinding.inflate(layoutInflater) }
    var onConfirmButton: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no permissionInfo the view stays exactly as inflated: no texts, no listeners, and
        // the window background is not changed.
        permissionInfo ?: return
        // A transparent window background stops the default dialog frame from being drawn behind
        // the layout.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        binding.apply {
            btConfirm.text = getString(R.string.accessibility_no_granted_cta)
            tvTitle.text = getString(R.string.accessibility_no_granted_dialog_title)
            description.text = getString(R.string.accessibility_no_granted_dialog_description)
            // Confirm uses 0 and close uses 1 to tell the shared listener class which button was
            // pressed.
            btConfirm.setOnClickListener(PermissionClickListener(this@NoPermissionGrantedDialog, 0))
            btClose.setOnClickListener(
                PermissionClickListener(
                    this@NoPermissionGrantedDialog,
                    1
                )
            )
        }
    }
}
