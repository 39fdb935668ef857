/*
 * Entry screen for adding a provisioned member. On creation it shows its layout and applies window
 * insets, then copies the member name and optional picture URI from the launching intent's extras
 * into AddProvisionedMemberViewModel, where fragments that use this activity as view-model owner
 * can read them.
 */
package com.motorola.spaces.presentation.ui.addmember.addprovisioned

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.AddProvisionedMemberBinding
import insets.applyWindowInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import provisioning.AddProvisionedMemberViewModel

class AddProvisionedMemberActivity : AppCompatActivity() {

    private val binding by lazy {
        AddProvisionedMemberBinding.inflate(layoutInflater)
    }

    private val viewModel: AddProvisionedMemberViewModel by viewModel()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.applyWindowInsets(window, true)
        binding.addmemberToolbar.setOnClickListener {
            finish()
        }
        val extras = intent.extras
        val memberName = extras?.getString("member_name")
        viewModel.changeMemberName(memberName.toString())
        val newPictureUri = extras?.getString(
            "member_image_uri"
        )
        // The picture is changed only when the extra is present, so a missing URI leaves the view
        // model's current picture as it was.
        if (newPictureUri != null) {
            viewModel.changePictureUrl(newPictureUri = newPictureUri)
        }
    }
}
