// Layout-change listener of the places screens; case 2 is the selected-place screen, whose map keeps clear of the
// search bar above and the bottom sheet's edge below when that edge moves.
package com.motorola.motoaccount.sdk.layout

import android.view.View
import androidx.fragment.app.Fragment
import com.motorola.spaces.core.extensions.dp
import com.motorola.spaces.presentation.ui.places.selectedplace.SelectedPlaceFragment

class FragmentLayoutListener(private val fragment: Fragment, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            2 -> (fragment as SelectedPlaceFragment).let {
                it.googleMap?.setPadding(12.dp, it.binding.searchBar.bottom, 12.dp, it.binding.bottomSheetMaxPercent.top + 20.dp)
            }
        }
    }
}
