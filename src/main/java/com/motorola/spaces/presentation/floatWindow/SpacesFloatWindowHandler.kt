/*
 * Runs a floating timer window and its companion dismiss window as a FloatWindowService. Showing
 * wires click and touch handling, starts the timer at zero scale and places it vertically; hiding
 * detaches touch and dismisses the dismiss window. Display metrics are loaded at construction and
 * reloaded on each configuration change, after which the timer jumps to the left or right edge
 * chosen by the view model's alignRight. springX and springY copy their values into the timer's
 * translation, and the view model holds the drag, rest and dismiss state that reset clears.
 */
package com.motorola.spaces.presentation.floatWindow

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.motorola.spaces.R
import com.motorola.spaces.manager.service.floatWindow.FloatWindowService
import com.motorola.spaces.presentation.floatWindow.base.BaseFloatWindow
import com.motorola.spaces.presentation.floatWindow.dismissWindow.DismissFloatWindow
import com.motorola.spaces.presentation.floatWindow.timerwindow.TimerFloatWindow
import extensions.screenSize
import org.koin.core.component.KoinComponent
import viewmodel.FloatWindowViewModel

class SpacesFloatWindowHandler(
    application: Application,
    internal val timerWindow: TimerFloatWindow,
    internal val dismissWindow: DismissFloatWindow,
    private val floatingWindow: FloatWindow
) : FloatWindowService, KoinComponent {

    private val context: Context = application

    /**
     * Shared mutable metrics, filled in place by DisplayHelper in init and again on each
     * configuration change; show and snapToEdge read their pixel sizes from it.
     */
    internal val displayMetrics = DisplayMetrics()

    internal val spacesFloatingWindowViewModel: FloatWindowViewModel by lazy { FloatWindowViewModel() }

    private val screenSize by lazy { context.screenSize }

    /**
     * windowsHeight keeps the larger screen dimension and windowsWidth the smaller, so a 1080x2400
     * screen gives 2400 and 1080 in either orientation; being lazy, both are computed once and
     * never follow later changes.
     */
    internal val windowsHeight by lazy {
        if (screenSize.first < screenSize.second) screenSize.second else screenSize.first
    }

    internal val windowsWidth by lazy {
        if (screenSize.first > screenSize.second) screenSize.second else screenSize.first
    }

    internal var lastPoint: Point = Point()

    /**
     * No stiffness is set, so SpringForce's default applies; each animation frame's value is
     * truncated to Int and written to the timer's horizontal translation, and springY does the
     * same vertically.
     */
    internal val springX =
        SpringAnimation(FloatValueHolder()).apply {
            setSpring(SpringForce().apply {
                setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            })
        }.also {
            it.addUpdateListener { _, value, _ ->
                timerWindow.windowTranslationX = value.toInt()
            }
        }

    internal val springY =
        SpringAnimation(FloatValueHolder()).apply {
            setSpring(SpringForce().apply {
                setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            })
        }.also {
            it.addUpdateListener { _, value, _ ->
                timerWindow.windowTranslationY = value.toInt()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    private val windowTouchListener = WindowTouchListener(this)

    init {
        DisplayHelper.loadRealMetrics(context, displayMetrics)
    }

    /**
     * Setting alignRight back to END means the next snap targets the right edge; dropping
     * dismissCallback makes any later dismiss-window event do nothing.
     */
    override fun reset() {
        // Resets the state of the window.
        spacesFloatingWindowViewModel.run {
            isDragged = false
            isMoving = false
            isResting = false
            alignRight = Gravity.END
            dismissCallback = null
        }

        timerWindow.dismiss()
        dismissWindow.dismiss()
    }

    override fun setDismissCallback(callback: () -> Unit) {
        spacesFloatingWindowViewModel.dismissCallback = callback
    }

    override fun requestForeground(callback: () -> Unit) {
        // The lambda given to show first runs callback and then dismisses floatingWindow, so that
        // window stays up only around the callback.
        floatingWindow.show {
            callback()
            floatingWindow.dismiss()
        }
    }

    override fun show(action: (FloatWindowService) -> Unit) {
        // Lets the view model trigger rest mode through the same method that the click listener
        // calls.
        spacesFloatingWindowViewModel.restModeAction = ::enableRestMode

        timerWindow.setOnClickListener { enableRestMode() }
        timerWindow.setOnTouchListener(windowTouchListener)

        timerWindow.wake

        timerWindow.scaleX = 0f
        timerWindow.scaleY = 0f

        // Centre the window vertically at 40% of the screen height.
        val halfWindowDimen = timerWindow.context.resources.getDimensionPixelSize(R.dimen.float_window_dimen) / 2
        // For example, with heightPixels 2400 and a dimension of 160, half is 80 and the
        // translation is 960 - 80 = 880, putting the window's centre at 40%.
        timerWindow.windowTranslationY = (displayMetrics.heightPixels * 0.4 -
            halfWindowDimen).toInt()
        timerWindow.show { action(this@SpacesFloatWindowHandler) }
    }

    override fun hide(action: (FloatWindowService) -> Unit) {
        // The touch listener is removed before hiding starts, so no drag can begin while the
        // window goes away.
        timerWindow.setOnTouchListener(null)
        timerWindow.hide { action(this@SpacesFloatWindowHandler) }
        dismissWindow.dismiss()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Metrics must be reloaded before snapToEdge, which reads widthPixels; after rotating to a
        // 2400-pixel width, an END-aligned timer moves to x = 2400.
        DisplayHelper.loadRealMetrics(context, displayMetrics)
        timerWindow.dispatchConfigurationChanged(configuration)
        dismissWindow.dispatchConfigurationChanged(configuration)
        // In case the phone is rotated, then the timerWindow will be snapped to the edge
        snapToEdge(false)
    }

    internal fun enableRestMode() {
        timerWindow.rest
    }

    private fun snapToEdge(animate: Boolean) {
        // END maps to the full display width and any other value to 0; the window's own width is
        // not subtracted here.
        val translationX: Int = if (spacesFloatingWindowViewModel.alignRight == Gravity.END) {
            displayMetrics.widthPixels
        } else {
            0
        }
        if (animate) {
            // Each animated snap builds a fresh low-stiffness, non-bouncy spring that starts from
            // the timer's current x and runs to the target edge.
            SpringAnimation(FloatValueHolder()).apply {
                setSpring(SpringForce().apply {
                    setStiffness(SpringForce.STIFFNESS_LOW)
                    setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                })
            }.addUpdateListener { _, value, _ ->
                timerWindow.windowTranslationX = value.toInt()
            }.apply {
                setStartValue(timerWindow.windowPoint.x.toFloat())
            }.animateToFinalPosition(translationX.toFloat())
        } else {
            timerWindow.windowTranslationX = translationX
        }

        // The dismiss window is updated on both paths, right after the move has started or been
        // applied.
        BaseFloatWindow.Companion.update(dismissWindow)
    }

    /**
     * Loads the real display metrics of the default display.
     */
    object DisplayHelper {

        /**
         * Loads the real display metrics of the default display into the provided [DisplayMetrics] object.
         *
         * @param context The context used to access the display.
         * @param metrics The [DisplayMetrics] object to load the real metrics into.
         */
        fun loadRealMetrics(context: Context, metrics: DisplayMetrics) {
            // Builds a context bound to the default display and fills metrics from its real size;
            // if that context has no display, metrics keep their previous values.
            context
                .createDisplayContext(
                    context.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)
                )
                .run { getDisplay()?.getRealMetrics(metrics) }
        }
    }
}
