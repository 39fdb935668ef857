// The target at the bottom of the screen that the timer bubble is dropped on to close it (layout spaces_floating_dismiss).
package com.motorola.spaces.presentation.floatWindow.dismissWindow

import android.content.Context
import android.view.Gravity
import com.motorola.spaces.presentation.floatWindow.base.BaseFloatWindow

class DismissFloatWindow(context: Context) : BaseFloatWindow(context) {
    init {
        addView(FloatWindowDismissViewBinding(context).invoke()!!.root)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
}
