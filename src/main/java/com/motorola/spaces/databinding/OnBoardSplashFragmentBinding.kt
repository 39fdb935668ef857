/* View binding of layout on_board_splash_fragment (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class OnBoardSplashFragmentBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
