/*
 * Shows the device-type cards for adding a provisioned member. A tapped card stores the chosen
 * type on the activity-scoped view model, then the screen moves to the managed-device video
 * destination. The adapter reports each tap back to onCardClick by card index. A separate button
 * opens a dialog, and the fragment keeps a reference to it so onDestroyView can dismiss it.
 */
package com.motorola.spaces.presentation.ui.addmember.addprovisioned.ui

import provisioning.AddProvisionedMemberViewModel
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bf.DeviceTypeCardsAdapter
import bf.DeviceTypeCardsViewModel
import bf.DeviceTypeDialog
import ce.SelectDeviceTypeBinding
import com.motorola.spaces.R
import com.motorola.spaces.core.log.LogTags
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectDeviceTypeFragment : Fragment() {

    /**
     * Built once per fragment instance on first access, so every onCreateView call returns the
     * same view hierarchy.
     */
    private val binding by lazy {
        SelectDeviceTypeBinding.inflate(layoutInflater)
    }

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity see the
     * same instances and the chosen device type.
     */
    private val cardsViewModel: DeviceTypeCardsViewModel by activityViewModel()
    private val addProvisionedMemberViewModel: AddProvisionedMemberViewModel by activityViewModel()
    private val cardsAdapter = DeviceTypeCardsAdapter(this::onCardClick)
    private var dialog: DeviceTypeDialog? = null

    /**
     * Maps the card position to a type: 0 gives NEW, 1 gives EXISTING, and any other index gives
     * MDM. For example, index 2 or -1 both give MDM.
     */
    private fun onCardClick(cardIndex: Int) {
        addProvisionedMemberViewModel.deviceType = when (cardIndex) {
            DEFAULT_INDEX -> ProvisionDeviceType.NEW
            DEFAULT_INDEX + 1 -> ProvisionDeviceType.EXISTING
            else -> ProvisionDeviceType.MDM
        }
        // The type is assigned before navigating, so it is already set when the next destination
        // starts.
        findNavController().navigate(ActionOnlyNavDirections(R.id.goToManagedDeviceVideoFragment))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = LogTags.tag()
        if (LogTags.isDebug) {
            Log.d(tag, "onViewCreated")
        }

        // The title is formatted with the name of the member being added.
        binding.selectDeviceTitle.text =
            getString(R.string.pairing_child_device_type_title, addProvisionedMemberViewModel.member.name)

        // The card list is submitted before the adapter is attached to the RecyclerView.
        val cards = cardsViewModel.getCards()
        cardsAdapter.submitList(cards)
        binding.recyclerView.adapter = cardsAdapter

        binding.resetingDevice.setOnClickListener {
            // The returned dialog is stored for onDestroyView. The lambda clears the button's
            // pressed state.
            dialog = showDeviceTypeDialog {
                binding.resetingDevice.isPressed = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val tag = LogTags.tag()
        if (LogTags.isDebug) {
            Log.d(tag, "onDestroyView")
        }
        // This does nothing if the dialog was never opened.
        dialog?.dismiss()
    }

    companion object {
        /**
         * This is the position of the first card, from which onCardClick derives the other
         * indices.
         */
        private const val DEFAULT_INDEX = 0
    }
}
