/*
 * Final screen of the pairing tutorial: it reads the member name and image from the view model
 * shared with its host activity, writes the name into the title and descriptions, loads the member
 * and admin pictures when they exist, and closes the activity when the finish button is tapped.
 */
package com.motorola.spaces.presentation.ui.addmember.addprovisioned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.motorola.spaces.R
import databinding.FinishPairingBinding
import extensions.loadImageModel
import extensions.loadImageUri
import org.koin.androidx.viewmodel.ext.android.viewModel
import provisioning.AddProvisionedMemberViewModel

class FinishPairingFragment : Fragment() {

    private val binding by lazy {
        FinishPairingBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so it sees the values that activity stored rather than a fresh
     * state.
     */
    private val viewModel: AddProvisionedMemberViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Read once when the view is created, so later name changes in the view model do not
            // update these texts.
            val memberName = viewModel.state.memberName
            title.text = getString(
                R.string.managed_tutorial_finish_screen_title,
                memberName
            )
            description.text = getString(
                R.string.managed_tutorial_finish_screen_description,
                memberName
            )
            subDescription.text = getString(
                R.string.managed_tutorial_finish_screen_sub_description,
                memberName
            )
            // Each picture loads only when its value is non-null; otherwise that view keeps what
            // the layout defines.
            viewModel.state.imageUri?.let { managedPicture.loadImageUri(it, 0) }
            viewModel.adminInfo?.image?.let { adminPicture.loadImageModel(it, 0) }
            managedDevicePairingFinishButton.setOnClickListener {
                activity?.finish()
            }
        }
    }
}
