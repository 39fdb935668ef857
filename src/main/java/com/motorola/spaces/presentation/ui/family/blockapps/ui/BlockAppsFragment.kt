// The block-apps screen of a managed member (argument "familyMemberId"): their device's apps, each checked when
// blocked, with the automatic block of new apps and the new-apps notice; saved through BlockAppsViewModel.
package com.motorola.spaces.presentation.ui.family.blockapps.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.family.blockapps.model.BlockAppsError
import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockAppsFragment : Fragment() {
    private val viewModel: BlockAppsViewModel by viewModel()
    private val familyRepository: FamilyRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_block_apps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 when the argument is missing.
        val memberId = requireArguments().getLong("familyMemberId", -1L)
        val list = view.findViewById<LinearLayout>(R.id.block_apps_list)
        val autoBlock = view.findViewById<CompoundButton>(R.id.block_apps_auto_block)
        val notifyNewApps = view.findViewById<CompoundButton>(R.id.block_apps_notify_new_apps)
        val error = view.findViewById<TextView>(R.id.block_apps_error)
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed; the two
        // lookups run one after the other.
        viewLifecycleOwner.lifecycleScope.launch {
            // Both are on until the family hub says otherwise.
            autoBlock.isChecked = (familyRepository.getAutomaticBlockStatus(memberId) as? ApiResult.Success)
                ?.let { (it.response as APIResponse.AutomaticBlockStatus).value } ?: true
            // The notice status is looked up by the signed-in account's id, not by memberId; a
            // missing account or a failed call leaves it on.
            notifyNewApps.isChecked = familyRepository.getAccountInfo()?.let { familyRepository.getNotifyNewAppsStatus(it.id) as? ApiResult.Success }
                ?.let { (it.response as APIResponse.NotifyNewAppsStatus).value } ?: true
        }
        // The list is rebuilt on each emission, and the check boxes write straight into the
        // BlockAppItem objects, so the user's edits are held only in those items.
        viewModel.appListData.observe(viewLifecycleOwner) { apps ->
            list.removeAllViews()
            apps.forEach { app ->
                list.addView(CheckBox(requireContext()).apply {
                    text = app.appName
                    isChecked = app.blocked
                    // Mutates the item in place; no new list is posted.
                    setOnCheckedChangeListener { _, checked -> app.blocked = checked }
                })
            }
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            // Any error other than no internet shows the generic message.
            error.setText(if (it == BlockAppsError.ERROR_NO_INTERNET_CONNECTION) R.string.no_internet_connection_error else R.string.error_generic)
        }
        // Leaves the screen only on true.
        viewModel.saveSuccessData.observe(viewLifecycleOwner) { if (it) findNavController().popBackStack() }
        view.findViewById<View>(R.id.block_apps_save).setOnClickListener {
            // The two switch values are read at the moment of the tap.
            viewModel.saveChanges(autoBlock.isChecked, notifyNewApps.isChecked, memberId)
        }
        // Requested after all observers are attached.
        viewModel.loadAppList(memberId)
    }
}
