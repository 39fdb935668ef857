/*
 * Supplies the fragment itself as the owner whose ViewModel store holds BottomSheetMapViewModel.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.fragment.app.Fragment

class BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any = fragment
}
