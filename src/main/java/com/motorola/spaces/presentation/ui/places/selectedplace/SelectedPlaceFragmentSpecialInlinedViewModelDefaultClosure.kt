/*
 * Returns the fragment itself, which the view-model closure then casts to ViewModelStoreOwner.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.fragment.app.Fragment

class SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure(val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any = fragment
}
