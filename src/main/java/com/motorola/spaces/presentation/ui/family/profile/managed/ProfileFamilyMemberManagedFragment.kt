// The profile of a child whose device the family manages: their screen time, bonus time, allowed and blocked apps.
package com.motorola.spaces.presentation.ui.family.profile.managed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.extensions.getFamilyMemberId
import com.motorola.spaces.presentation.extensions.showToastResource
import com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivity
import androidx.core.os.bundleOf
import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeFragmentArgs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ProfileFamilyMemberManagedFragment : Fragment() {

    private val familyRepository: FamilyRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_family_member_managed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val memberId = getFamilyMemberId()
        // The click handlers read name when tapped, so they see the loaded name once the launch
        // sets it, and an empty string before that.
        var name = ""
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            name = familyRepository.getFamilyMember(memberId)?.name.orEmpty()
            view.findViewById<TextView>(R.id.profileName).text = name
        }
        view.findViewById<View>(R.id.buttonDailyUse).setOnClickListener {
            // Passes the member id and the name as read at tap time.
            findNavController().navigate(R.id.manageFamilyScreenTimeFragment, ManageFamilyScreenTimeFragmentArgs(memberId, name).toBundle())
        }
        view.findViewById<View>(R.id.buttonBonusTime).setOnClickListener {
            // The child's name and the listener are set before show; the listener receives the
            // minutes the user chooses.
            BonusTimeDialog().apply {
                childName = name
                valueListener = { minutes -> addBonusTime(memberId, minutes) }
            }.show(childFragmentManager, "bonusTime")
        }
        view.findViewById<View>(R.id.buttonAllowedApps).setOnClickListener {
            // AllowedAppsActivity takes the member id under "id", the same key EditSpaceActivity
            // uses for a space id.
            startActivity(Intent(requireContext(), AllowedAppsActivity::class.java).putExtra("id", memberId))
        }
        view.findViewById<View>(R.id.buttonBlockApps).setOnClickListener {
            // The key "familyMemberId" is the one BlockAppsFragment reads from its arguments.
            findNavController().navigate(R.id.blockAppsFragment, bundleOf("familyMemberId" to memberId))
        }
    }

    private fun addBonusTime(memberId: Long, minutes: Int) {
        // Uses the fragment's lifecycle scope, not the view's, so the result still shows if the
        // view is destroyed while the fragment lives.
        lifecycleScope.launch {
            val given = familyRepository.addBonusTime(memberId, minutes)
            // Any result other than Success shows the generic error; a duration of 0 is
            // Toast.LENGTH_SHORT.
            showToastResource(if (given is ApiResult.Success) R.string.profile_managed_bonus_time_given else R.string.error_generic, 0)
        }
    }
}
