// Hosts a family member's profile, the member given by the intent's "familyMemberId"; removing the member closes it.
package com.motorola.spaces.presentation.ui.family.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedFragment

class ProfileFamilyMemberActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, ProfileFamilyMemberNonManagedFragment()) }
        }
    }
}
