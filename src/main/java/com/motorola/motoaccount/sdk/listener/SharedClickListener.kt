// The toolbar's back arrow of WallpaperActivity: closes the screen without a result.
package com.motorola.motoaccount.sdk.listener

import android.app.Activity
import android.view.View

class SharedClickListener(
    private val activity: Activity,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finish()
}
