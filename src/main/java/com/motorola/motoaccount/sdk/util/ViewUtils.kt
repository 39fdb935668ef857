// View helpers of the screens: show, hide, and a colour of the theme.
package com.motorola.motoaccount.sdk.util

import android.content.Context
import android.util.TypedValue
import android.view.View

object ViewUtils {
    fun show(view: View) { view.visibility = View.VISIBLE }

    fun hide(view: View) { view.visibility = View.GONE }

    fun setGone(view: View) { view.visibility = View.GONE }

    fun resolveThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
