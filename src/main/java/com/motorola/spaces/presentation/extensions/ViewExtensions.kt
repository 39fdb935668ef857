/*
 * View, window and fragment helpers the screens import from this package next to
 * FragmentExtensions.kt: edge-to-edge insets, compat colour and drawable lookups, short messages,
 * navigation back and the text style of a label.
 * Inset side flags: 1 start, 2 top, 4 bottom, 8 end.
 */
package com.motorola.spaces.presentation.extensions

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.motorola.spaces.R

/** Lets the window draw behind the system bars and pads this view by the bar insets of [sides]. */
fun View.applyEdgeToEdge(window: Window, sides: Int = 6) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val initial = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            initial.left + if (sides and 1 != 0) bars.left else 0,
            initial.top + if (sides and 2 != 0) bars.top else 0,
            initial.right + if (sides and 8 != 0) bars.right else 0,
            initial.bottom + if (sides and 4 != 0) bars.bottom else 0,
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Keeps this view clear of the status and navigation bars of an edge-to-edge window. */
fun View.fitSystemWindows(window: Window) = applyEdgeToEdge(window, 6)

/** Edge-to-edge layout that follows the system bars (the grid screen's form). */
fun View.systemFont(window: Window) = applyEdgeToEdge(window, 6)

fun Fragment.getDrawableCompat(@DrawableRes drawable: Int): Drawable? =
    ContextCompat.getDrawable(requireContext(), drawable)

fun Fragment.getColorCompat(@ColorRes color: Int): Int =
    ContextCompat.getColor(requireContext(), color)

fun Fragment.showError(error: String) = showToast(Toast.LENGTH_LONG, error)

fun Fragment.showErrorMessage(message: String) = showToast(Toast.LENGTH_LONG, message)

fun Fragment.showGenericError() = showToastResource(R.string.error_generic, Toast.LENGTH_LONG)

fun Fragment.showToastText(message: String, length: Int) = showToast(length, message)

/**
 * Goes back one destination, or closes the screen when nothing is left to go back to: a graph that a screen opened on
 * its back stack (home's subscription screen) is popped off it, else the activity finishes.
 */
fun Fragment.navigateUp() {
    if (findNavController().navigateUp()) return
    val host = generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is NavHostFragment }
    if (host != null && host.parentFragmentManager.backStackEntryCount > 0) host.parentFragmentManager.popBackStack() else activity?.finish()
}

fun Fragment.closeFragment() = FragmentExtensions.closeFragment(this)

/** Style of a label: [style] is a Typeface style (0 normal, 1 bold, 2 italic, 3 both); 7 keeps the current one. */
fun TextView.setTextStyle(style: Int, allCaps: Boolean) {
    if (style in Typeface.NORMAL..Typeface.BOLD_ITALIC) setTypeface(typeface, style)
    isAllCaps = allCaps
}

/** The same helpers for callers that name the object. */
object FragmentExtensions {

    /** Removes the fragment from its manager, or finishes its activity when it is the last one. */
    fun closeFragment(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            fragment.activity?.finish()
        }
    }

    fun setupOnBackPressed(fragment: Fragment, callback: () -> Unit) {
        fragment.registerBackCallback(callback)
    }

    /** Pops back to the existing [target] screen in the fragment's navigation, handing it [args]. */
    fun backToFragment(fragment: Fragment, target: Class<out Fragment>, args: Bundle?) {
        val manager = fragment.parentFragmentManager
        val existing = manager.fragments.firstOrNull { target.isInstance(it) && it !== fragment }
        if (existing != null) {
            args?.let { existing.arguments = (existing.arguments ?: Bundle()).apply { putAll(it) } }
            manager.popBackStack()
        } else {
            fragment.findNavController().popBackStack()
        }
    }

    /** Opens [actionId] from the navigation host in [containerId] of [activity] over the current screen. */
    fun openFragmentOverlay(activity: AppCompatActivity, fragment: Fragment, containerId: Int, actionId: Int, args: Bundle?) {
        val host = activity.supportFragmentManager.findFragmentById(containerId)
        val navFragment = host ?: fragment
        navFragment.findNavController().navigate(actionId, args)
    }

    fun showToast(fragment: Fragment, @StringRes message: Int, length: Int) {
        fragment.showToastResource(message, length)
    }

    fun showMessage(length: Int, fragment: Fragment, message: String) {
        fragment.showToast(length, message)
    }
}

/** Runs [block] in the view lifecycle's scope each time the fragment's view is started. */
fun Fragment.launchAndRepeatAndCollect(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED, block)
    }
}

/** Runs [block] in the activity's scope each time it is started. */
fun androidx.lifecycle.LifecycleOwner.observeWhenStarted(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED, block)
    }
}
