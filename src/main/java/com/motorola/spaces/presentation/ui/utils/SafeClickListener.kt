/*
 * Wraps the given click callback in a SafeClickListener and sets that as the view's click
 * listener.
 */
package com.motorola.spaces.presentation.ui.utils

import android.view.View
import com.motorola.spaces.presentation.ui.utils.SafeClickListener

fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener {
        onClick(it)
    })
}
