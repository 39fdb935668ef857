/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException if the arguments are
 * null, so reading them never yields null.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import android.os.Bundle
import androidx.fragment.app.Fragment

class SelectedPlaceFragmentSpecialInlinedNavArgsClosure(val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
