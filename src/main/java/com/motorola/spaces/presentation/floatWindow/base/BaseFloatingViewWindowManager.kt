/*
 * Supplies the WindowManager for the stored context on each call, delegating to ContextExtensions
 * and caching nothing.
 */
package com.motorola.spaces.presentation.floatWindow.base

import android.content.Context
import android.view.WindowManager
import com.motorola.motoaccount.sdk.util.ContextExtensions
import kotlin.jvm.functions.Function0

internal class BaseFloatingViewWindowManager(
    private val context: Context
) : Function0<WindowManager?> {
    override operator fun invoke(): WindowManager? {
        return ContextExtensions.getWindowManager(context)
    }
}
