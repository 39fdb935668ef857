/*
 * The Family tab of a signed-in user: the family members the user sees, each with their role (a tap opens the
 * member's profile), and, for admins, inviting a member by e-mail and adding a child's device by its pairing QR
 * code. The tab hosts it in the family navigation graph (host()). The family owner on the free plan sees the premium
 * card (FamilyDashboardViewModel: hidden for premium users and while its cooldown runs).
 */
package com.motorola.spaces.presentation.ui.family.dashboard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.presentation.ui.family.dashboard.viewmodel.FamilyDashboardViewModel
import com.motorola.spaces.presentation.ui.family.list.viewmodel.FamilyListViewModel
import com.motorola.spaces.presentation.ui.family.manageinvite.ui.ManageInviteActivity
import com.motorola.spaces.presentation.ui.family.list.viewmodel.PINRecoveryState
import com.motorola.spaces.presentation.ui.family.profile.ProfileFamilyMemberActivity
import com.motorola.spaces.presentation.ui.places.PlacesActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrcode.PairingQrCodeArgs

class FamilyDashboardFragment : Fragment() {

    private val viewModel: FamilyListViewModel by viewModel()
    private val dashboardViewModel: FamilyDashboardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab's navigation host answers the back press, as a default host would (host() makes it in code).
        parentFragment?.let { host -> host.parentFragmentManager.commit { setPrimaryNavigationFragment(host) } }
        // Once per fragment: the list follows the family while the fragment lives, also behind the screens it opens.
        viewModel.loadFamilyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_family_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.family_members)
        val actions = view.findViewById<View>(R.id.family_add_actions)
        view.findViewById<View>(R.id.family_invite_member).setOnClickListener {
            findNavController().navigate(R.id.action_familyDashboardFragment_to_sendInvitationFragment)
        }
        view.findViewById<View>(R.id.family_pair_child_device).setOnClickListener {
            findNavController().navigate(
                R.id.action_familyDashboardFragment_to_pairingQRCodeFragment,
                PairingQrCodeArgs(getString(R.string.family_dashboard_new_child_name)).toBundle()
            )
        }
        view.findViewById<View>(R.id.family_places).setOnClickListener {
            startActivity(Intent(requireContext(), PlacesActivity::class.java))
        }
        val premiumCard = view.findViewById<View>(R.id.family_premium_card)
        dashboardViewModel.showPremiumCard.observe(viewLifecycleOwner) { show ->
            premiumCard.visibility = if (show) View.VISIBLE else View.GONE
        }
        dashboardViewModel.shouldShowPremiumCard()
        viewModel.familyList.observe(viewLifecycleOwner) { state ->
            list.removeAllViews()
            val loaded = state as? PINRecoveryState.Loaded ?: return@observe
            actions.visibility = if (loaded.currentMember.isAdmin) View.VISIBLE else View.GONE
            loaded.family.forEach { member ->
                val row = layoutInflater.inflate(R.layout.item_family_member, list, false)
                row.findViewById<TextView>(R.id.family_member_name).text = member.name
                row.findViewById<TextView>(R.id.family_member_role).text = getString(roleName(member.memberRole))
                if (member.id != loaded.currentMember.id) {
                    row.setOnClickListener {
                        startActivity(
                            // A pending invitation is managed on its own screen.
                            Intent(requireContext(), if (member is AccountInfo.Guest) ManageInviteActivity::class.java else ProfileFamilyMemberActivity::class.java)
                                .putExtra("familyMemberId", member.id)
                        )
                    }
                }
                list.addView(row)
            }
        }
    }

    private fun roleName(role: MemberRole): Int = when (role) {
        MemberRole.Root -> R.string.family_role_root
        MemberRole.Admin -> R.string.family_role_admin
        MemberRole.Monitored -> R.string.family_role_monitored
        MemberRole.Managed -> R.string.family_role_managed
        MemberRole.Provisioned -> R.string.family_role_provisioned
    }

    companion object {
        /** The Family tab: this list at the start of the family navigation graph. */
        fun host(): Fragment = NavHostFragment.create(R.xml.family_nav_graph)
    }
}
