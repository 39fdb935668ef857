// Gives a screen's toolbar the back arrow; the screen sets what the arrow does.
package ui

import androidx.appcompat.widget.Toolbar

fun Toolbar.initToolbar() {
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
}
