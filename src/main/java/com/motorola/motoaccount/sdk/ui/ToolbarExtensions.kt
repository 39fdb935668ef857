// Toolbar set-up of the wallpaper screen: the back arrow as navigation icon.
package com.motorola.motoaccount.sdk.ui

import androidx.appcompat.widget.Toolbar

fun Toolbar.setupToolbar() = ToolbarUtils.setupToolbar(this)
