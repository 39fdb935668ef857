// A click action that ignores repeated taps within a second (the sign-in sheet's button).
package com.motorola.spaces.presentation.ui.utils

import android.view.View

fun View.setOnClickAction(action: (View) -> Unit) = setSafeOnClickListener(action)
