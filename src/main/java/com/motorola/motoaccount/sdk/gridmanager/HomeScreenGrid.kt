// One home-screen grid a space can use (columns x rows), its preview and whether it is picked.
package com.motorola.motoaccount.sdk.gridmanager

import androidx.annotation.DrawableRes

data class HomeScreenGrid(
    val id: Int,
    val columns: Int,
    val rows: Int,
    @DrawableRes val iconRes: Int,
    val selected: Boolean,
)
