// The profile of a child whose device the family manages: their daily use, bonus time and allowed apps.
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
import com.motorola.repository.model.remote.APIResponse
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.extensions.getFamilyMemberId
import com.motorola.spaces.presentation.extensions.showToastResource
import com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivity
import familytime.ManageFamilyMemberTimeArgs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.motorola.spaces.domain.model.remote.APIResponse as DomainResponse

class ProfileFamilyMemberManagedFragment : Fragment() {

    private val familyRepository: FamilyRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_family_member_managed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val memberId = getFamilyMemberId()
        var name = ""
        viewLifecycleOwner.lifecycleScope.launch {
            name = familyRepository.getFamilyMember(memberId)?.name.orEmpty()
            view.findViewById<TextView>(R.id.profileName).text = name
        }
        view.findViewById<View>(R.id.buttonDailyUse).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val minutes = when (val kept = (familyRepository.getScreenTime(memberId) as? ApiResult.Success)?.response) {
                    is APIResponse.ScreenTime -> kept.minutes
                    is DomainResponse.ScreenTime -> kept.minutes
                    else -> 0L
                }
                findNavController().navigate(
                    R.id.manageFamilyMemberTimeFragment,
                    ManageFamilyMemberTimeArgs(memberId, name, minutes, minutes <= 0L).toBundle()
                )
            }
        }
        view.findViewById<View>(R.id.buttonBonusTime).setOnClickListener {
            BonusTimeDialog().apply {
                childName = name
                valueListener = { minutes -> addBonusTime(memberId, minutes) }
            }.show(childFragmentManager, "bonusTime")
        }
        view.findViewById<View>(R.id.buttonAllowedApps).setOnClickListener {
            startActivity(Intent(requireContext(), AllowedAppsActivity::class.java).putExtra("id", memberId))
        }
    }

    private fun addBonusTime(memberId: Long, minutes: Int) {
        lifecycleScope.launch {
            val given = familyRepository.addBonusTime(memberId, minutes)
            showToastResource(if (given is ApiResult.Success) R.string.profile_managed_bonus_time_given else R.string.error_generic, 0)
        }
    }
}
