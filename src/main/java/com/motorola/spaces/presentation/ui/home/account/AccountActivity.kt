/*
 * The signed-in member's account, opened from the home drawer's account item: hosts the account navigation, whose
 * start is the edit-profile screen of the member the intent names (extra familyMemberId, as EditProfileArgs reads it).
 */
package com.motorola.spaces.presentation.ui.home.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import com.motorola.spaces.R

class AccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.account_nav_graph, intent.extras)
            supportFragmentManager.commit {
                replace(R.id.account_nav_host, host)
                setPrimaryNavigationFragment(host)
            }
        }
    }
}
