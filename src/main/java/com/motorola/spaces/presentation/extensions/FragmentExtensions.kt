/*
 * Extension helpers for fragments: they close the keyboard before running a callback, resolve
 * themed colors and drawables, read the family member id from the launching intent, register or
 * trigger back presses, check device-admin state, and show snackbars or toasts. Every helper reads
 * activity or context first, so a detached fragment falls back to a no-op, false or -1.
 */
package com.motorola.spaces.presentation.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import device.DeviceAdminHelper
import com.motorola.spaces.core.log.LogTags
import navigation.BackPressCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.closeKeyboardWithDelay(
    onKeyboardClosed: () -> Unit,
) {
    val imeManager = activity?.getSystemService(
        Context.INPUT_METHOD_SERVICE,
    ) as? InputMethodManager

    // A missing input manager counts as closed, so the callback then runs at once.
    val keyboardIsOpen = imeManager?.isActive == true

    if (keyboardIsOpen) {
        // The coroutine is tied to the fragment lifecycle, so if the fragment is destroyed during
        // the delay, onKeyboardClosed never runs.
        lifecycleScope.launch {
            activity?.currentFocus?.let {
                val batch = activity?.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as? InputMethodManager

                // The keyboard is hidden only when a view holds focus, but the delay and callback
                // still happen either way.
                batch?.hideSoftInputFromWindow(it.windowToken, 0)
            }

            // Give the keyboard time to close before continuing
            delay(150L)
            onKeyboardClosed()
        }
    } else {
        onKeyboardClosed()
    }
}

fun Fragment.finishActivity() {
    activity?.finish()
}

fun Fragment.resolveColor(
    @ColorRes color: Int,
): Int {
    // Fragment resources need an attached context, while a null theme just resolves the color
    // without theme attributes.
    return resources.getColor(color, activity?.theme)
}

fun Fragment.resolveDrawable(
    @DrawableRes drawable: Int,
): Drawable? {
    return ResourcesCompat.getDrawable(resources, drawable, activity?.theme)
}

fun Fragment.getFamilyMemberId(): Long {
    // Returns -1 when there is no activity, no intent, or no such extra.
    return activity?.intent?.getLongExtra("familyMemberId", -1) ?: -1
}

fun Fragment.registerBackCallback(
    callback: () -> Unit,
): BackPressCallback {
    val onBackCallback = BackPressCallback(callback)

    val dispatcher = activity?.onBackPressedDispatcher

    // Binding to viewLifecycleOwner removes the callback when the view is destroyed, so this must
    // be called while the fragment has a view.
    dispatcher?.addCallback(viewLifecycleOwner, onBackCallback) ?: run {
        LogTags.logLevel
    }

    return onBackCallback
}

fun Fragment.isAvailable(): Boolean {
    return context?.let { DeviceAdminHelper.isAvailable(it) } ?: false
}

fun Fragment.hasPermission(
    permission: String,
): Boolean {
    return context?.let { DeviceAdminHelper.hasPermission(it, permission) } ?: false
}

fun Fragment.triggerBackPress() {
    val dispatcher = activity?.onBackPressedDispatcher
    dispatcher?.onBackPressed()
}

fun Fragment.showSnackbar(
    message: String,
) {
    val currentActivity = activity

    if (currentActivity == null || currentActivity.isFinishing) {
        LogTags.logLevel
        return
    }

    // Snackbar needs a view to anchor to, so without one nothing is shown.
    val view = view ?: return

    val v = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

    v.show()
}

fun Fragment.showToast(
    length: Int,
    message: String,
) {
    activity?.let { a ->
        Toast.makeText(
            a,
            message,
            length,
        ).show()
    }
}

fun Fragment.showToastResource(
    @StringRes message: Int,
    length: Int,
) {
    // The string is resolved from context, but showToast still needs an activity before anything
    // appears.
    context?.resources?.getString(message)?.let { m ->
        showToast(length, m)
    }
}
