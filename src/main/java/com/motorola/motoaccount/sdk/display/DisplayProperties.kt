// Display measures the screens adjust to: the top margin a title takes when the font scale is large.
package com.motorola.motoaccount.sdk.display

import android.content.res.Resources

object DisplayProperties {
    fun largeFontTopMargin(): Int = (24 * Resources.getSystem().displayMetrics.density).toInt()
}
