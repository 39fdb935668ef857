/*
 * Wraps a fragment as a no-argument function that returns that same instance on every call.
 */
package com.motorola.spaces.presentation.ui.places.search

import androidx.fragment.app.Fragment

class FragmentProvider(private val context: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return context
    }
}
