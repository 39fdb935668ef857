/*
 * View visibility extensions the screens call as view.show() / view.hide().
 */
package com.motorola.spaces.core.extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
