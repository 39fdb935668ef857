// Hosts a family member's profile (managed children's own), the member given by the intent's "familyMemberId"; removing the member closes it.
package com.motorola.spaces.presentation.ui.family.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.motorola.spaces.R
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedFragment

class ProfileFamilyMemberActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the profile, so a
        // second one is not added.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            lifecycleScope.launch {
                // A child whose device the family manages gets the managed profile.
                val role = get<FamilyRepository>().getFamilyMember(intent.getLongExtra("familyMemberId", -1))?.memberRole
                val profile = if (role == MemberRole.Managed || role == MemberRole.Provisioned) {
                    NavHostFragment.create(R.xml.profile_managed_nav_graph)
                } else {
                    ProfileFamilyMemberNonManagedFragment()
                }
                // allowStateLoss because this commit follows a suspending call and may run after
                // the state has been saved, when a normal commit would throw
                // IllegalStateException.
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(android.R.id.content, profile)
                    // Primary, so back presses reach the nested NavHostFragment before they close
                    // the activity.
                    setPrimaryNavigationFragment(profile)
                }
            }
        }
    }
}
