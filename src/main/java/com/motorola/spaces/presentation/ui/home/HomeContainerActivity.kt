/*
 * The home screen the launcher opens once onboarding is completed. For now a shell with the toolbar
 * and the fragment container: its tabs, drawer and menu need HomeViewModel, which is not in the build yet.
 */
package com.motorola.spaces.presentation.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.motorola.spaces.R

class HomeContainerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_container)
    }
}
