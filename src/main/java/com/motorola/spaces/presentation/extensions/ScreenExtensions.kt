/*
 * More helpers the family, places and add-member screens import from this package: system-bar
 * insets under other names, toasts from a string resource, going back, and the member id the
 * screen was opened for. Inset side flags as in ViewExtensions.kt: 1 start, 2 top, 4 bottom, 8 end.
 */
package com.motorola.spaces.presentation.extensions

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.motorola.spaces.R

fun View.setupSystemBars(window: Window, sides: Int) = applyEdgeToEdge(window, sides)

fun View.setFlagsForEdgeToEdge(window: Window, sides: Int) = applyEdgeToEdge(window, sides)

fun View.applyWindowInsets(window: Window, sides: Int) = applyEdgeToEdge(window, sides)

/** [fitBottom] true keeps the content clear of both bars, false of the status bar only. */
fun View.applyWindowInsets(window: Window, fitBottom: Boolean) = applyEdgeToEdge(window, if (fitBottom) 6 else 2)

fun View.applySystemBars(window: Window) = applyEdgeToEdge(window, 6)

/** Edge-to-edge [root] with light status-bar icons when the theme is light. */
fun Fragment.setStatusBarAppearance(root: View, window: Window, sides: Int) {
    root.applyEdgeToEdge(window, sides)
    val night = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES
    WindowCompat.getInsetsController(window, root).isAppearanceLightStatusBars = !night
}

fun Fragment.showToast(@StringRes message: Int, length: Int) = showToastResource(message, length)

fun Fragment.showToast(message: String) = showToast(Toast.LENGTH_SHORT, message)

fun Context.showToast(@StringRes message: Int, length: Int) {
    Toast.makeText(this, message, length).show()
}

fun Fragment.showError(@StringRes message: Int, length: Int) = showToastResource(message, length)

fun Fragment.showMessage(@StringRes message: Int, length: Int) = showToastResource(message, length)

/** The family member id the screen's activity was started with, or -1. */
fun Fragment.familyMemberId(): Long = getFamilyMemberId()

/** Back one destination of the screen's navigation, or out of the activity when it has none. */
fun Fragment.navigateBack() {
    val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
    if (navController == null || !navController.popBackStack()) activity?.finish()
}

/** Back to the family members, which the activity that opened this screen shows. */
fun Fragment.navigateToFamilyMembers() {
    activity?.finish()
}

/** The screen was opened without a member: says so and goes back. */
fun Fragment.handleInvalidMemberId() {
    showToastResource(R.string.error_generic, Toast.LENGTH_SHORT)
    navigateBack()
}
