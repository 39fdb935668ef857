/*
 * The privacy policy screen that home's toolbar menu opens: the policy summary and the link to
 * Motorola's full privacy policy; the toolbar's back arrow closes it.
 */
package com.motorola.spaces.presentation.ui.policy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.motorola.spaces.R

class MotorolaPrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        findViewById<MaterialToolbar>(R.id.privacy_policy_toolbar).setNavigationOnClickListener { finish() }
    }
}
