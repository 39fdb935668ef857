/*
 * Hosts the manage-invite screen: the view binding is inflated lazily on first use, set as the
 * content view in onCreate, then used to set up the window's system bars.
 */
package com.motorola.spaces.presentation.ui.family.manageinvite.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.motorola.motoaccount.sdk.databinding.ActivityManageInviteBinding
import com.motorola.spaces.presentation.extensions.setupSystemBars

class ManageInviteActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivityManageInviteBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = binding.root
        setContentView(rootView)
        rootView.setupSystemBars(window, 6)
    }

}
