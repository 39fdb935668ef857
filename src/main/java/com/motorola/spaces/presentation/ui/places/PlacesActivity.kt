/*
 * Hosts a fragment container as the activity's whole content, using a root view that is inflated
 * lazily on first access and set in onCreate.
 */
package com.motorola.spaces.presentation.ui.places

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.motorola.motoaccount.sdk.databinding.ActivityPlacesBinding
import com.motorola.spaces.R

class PlacesActivity : AppCompatActivity() {

    private val binding: ActivityPlacesBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_places, null, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the layout's root element to be a FragmentContainerView; any other
        // root type throws ClassCastException here.
        ActivityPlacesBinding(view as FragmentContainerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
