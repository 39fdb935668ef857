// Toolbar set-up of the allowed-apps and grid screens: the back arrow as navigation icon.
package com.motorola.motoaccount.sdk.utils

import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.Toolbar

object ToolbarUtils {
    fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationIcon(AppCompatR.drawable.abc_ic_ab_back_material)
    }

    fun setShowStateArrow(toolbar: Toolbar) = setupToolbar(toolbar)
}
