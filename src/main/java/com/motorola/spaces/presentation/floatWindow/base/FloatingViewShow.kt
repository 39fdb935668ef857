/*
 * A show action that ignores any floating-window argument, including null.
 */
package com.motorola.spaces.presentation.floatWindow.base

import kotlin.jvm.functions.Function1

internal object FloatingViewShow : Function1<Any?, Unit> {
    override fun invoke(floatingWindow: Any?) {
    }
}
