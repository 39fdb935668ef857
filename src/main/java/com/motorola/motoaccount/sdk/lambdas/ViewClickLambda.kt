// Click listener that hands a view's click to a Kotlin callback; case 28 is SaveButton, whose
// callback gets whether the place is already saved.
package com.motorola.motoaccount.sdk.lambdas

import android.view.View
import com.motorola.spaces.presentation.ui.places.selectedplace.SaveButton

class ViewClickLambda(
    private val kind: Int,
    private val onClick: Function1<Any?, Any?>,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            28 -> onClick((target as SaveButton).saved)
            else -> onClick(v)
        }
    }
}
