// Grid options of GridLayoutActivity; the first is picked until the user taps another.
package com.motorola.motoaccount.sdk.gridmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.spaces.R

class GridLayoutViewModel : ViewModel() {

    val gridOptions = MutableLiveData<List<HomeScreenGrid>>(emptyList())

    /** Lists the grids for the home screen [homeScreenId], keeping a pick already made. */
    fun loadAllGridOptions(homeScreenId: Long) {
        if (gridOptions.value.isNullOrEmpty()) {
            gridOptions.value = listOf(
                HomeScreenGrid(0, 4, 4, R.drawable.spaces_grid_4_4, selected = true),
                HomeScreenGrid(1, 4, 5, R.drawable.spaces_grid_4_5, selected = false),
                HomeScreenGrid(2, 5, 5, R.drawable.spaces_grid_5_5, selected = false),
            )
        }
    }
}
