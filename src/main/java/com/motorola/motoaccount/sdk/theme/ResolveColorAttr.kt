// The colour a theme attribute stands for in the given context.
package com.motorola.motoaccount.sdk.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
