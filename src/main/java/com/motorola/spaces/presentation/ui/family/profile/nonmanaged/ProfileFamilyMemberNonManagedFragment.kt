// The profile of a family member whose device the family does not manage: who they are, their device, and removing them.
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.finishActivity
import com.motorola.spaces.presentation.extensions.getFamilyMemberId
import com.motorola.spaces.presentation.extensions.showToastResource

/**
 * Shows a non-managed member's name, email and device model from the view model's
 * familyMemberInfo, and offers removal behind a confirmation dialog; the remove button is shown
 * only when that info grants editing privilege.
 */
class ProfileFamilyMemberNonManagedFragment : Fragment() {

    private val viewModelProducer = ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure2(
        this,
        ProfileFamilyMemberNonManagedFragmentSpecialInlinedViewModelDefaultClosure(this)
    )

    /**
     * Built on the first read of value by viewModelProducer; LazyThreadSafetyMode.NONE does no
     * locking, so the first read belongs on the main thread, as onViewCreated does.
     */
    val viewModel: Lazy<ProfileFamilyMemberNonManagedViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { viewModelProducer.invoke() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_family_member_non_managed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel.value
        model.familyMemberInfo.observe(viewLifecycleOwner) { info ->
            view.findViewById<TextView>(R.id.profileName).text = info.account.name
            view.findViewById<TextView>(R.id.profileEmail).text = info.account.email.orEmpty()
            // An empty model leaves the line blank instead of formatting the string resource
            // around nothing.
            view.findViewById<TextView>(R.id.profileDeviceModel).text =
                if (info.deviceModel.isEmpty()) "" else getString(R.string.profile_non_managed_device_model, info.deviceModel)
            view.findViewById<Button>(R.id.buttonRemoveProfile).apply {
                visibility = if (info.hasEditingPrivilege) View.VISIBLE else View.GONE
                // Set again on each emission, so the dialog names the member from the latest info.
                setOnClickListener { showRemoteRemoveProfileDialog(info.account.name) }
            }
        }
        // Only a true value closes the activity; false is ignored.
        model.removeSucceeded.observe(viewLifecycleOwner) { removed -> if (removed) finishActivity() }
        // Any result other than NetworkError, such as Failure, shows the generic error text.
        model.removeResult.observe(viewLifecycleOwner) { result ->
            showToastResource(
                if (result == PINRecoveryState.NetworkError) R.string.no_internet_connection_error else R.string.error_generic,
                0
            )
        }
        // The observers are attached first, all bound to viewLifecycleOwner, so loading the member
        // from the fragment's id feeds views that exist.
        model.loadFamilyMember(getFamilyMemberId())
    }

    /**
     * Cancel only dismisses the dialog; confirming runs onConfirm, built from this fragment.
     */
    fun showRemoteRemoveProfileDialog(memberName: String) {
        val onConfirm = ProfileFamilyMemberNonManagedFragmentShowRemoteRemoveProfileDialogClosure1x1(this)
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.profile_non_managed_remove_dialog_title, memberName))
            .setMessage(getString(R.string.profile_non_managed_remove_dialog_message, memberName))
            .setPositiveButton(R.string.profile_non_managed_remove_dialog_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.profile_non_managed_remove_dialog_cancel, null)
            .show()
    }
}
