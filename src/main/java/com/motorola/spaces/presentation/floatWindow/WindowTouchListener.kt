/*
 * Moves the timer bubble with the finger. A touch that does not move is a click. While dragged the bubble wakes and
 * the dismiss target shows; dropped on the target the bubble closes (the dismiss callback), dropped elsewhere it
 * springs to the nearer side edge and goes back to rest a moment later.
 */
package com.motorola.spaces.presentation.floatWindow

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Reads the gesture in raw screen coordinates, which stay valid while the bubble's own window
 * moves under the finger. The handler holds the shared pieces: the drag flags in its view model,
 * the two springs that move the window, the dismiss target, and lastPoint, which is the window's
 * place at touch-down. Each move sets the springs' targets to lastPoint plus the finger's offset
 * from the down point, so the bubble follows the finger without drifting.
 */
class WindowTouchListener(private val handler: SpacesFloatWindowHandler) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val state = handler.spacesFloatingWindowViewModel
        val timerWindow = handler.timerWindow
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Saved so every later move is measured from where the window stood at touch-down,
                // not from where a spring has since carried it.
                handler.lastPoint = timerWindow.windowPoint
                state.isDragged = false
                // Stops any spring still running from an earlier drop, so the new drag starts from
                // the window's present place.
                handler.springX.cancel()
                handler.springY.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                // Until the finger has moved at least the system touch slop from the down point,
                // the touch may still be a click: with a slop of 8 px, a shift of 3 px and 4 px
                // gives a distance of 5 and is ignored.
                if (!state.isDragged && Math.hypot((event.rawX - downX).toDouble(), (event.rawY - downY).toDouble()) < slop) {
                    return true
                }
                // Runs on the first move past the slop only, so the bubble wakes and the target
                // shows once per drag.
                if (!state.isDragged) {
                    state.isDragged = true
                    state.isResting = false
                    timerWindow.wake
                    handler.dismissWindow.show()
                }
                state.isMoving = true
                // Example: lastPoint x is 100, the finger went down at raw x 50 and is now at 80,
                // so the spring's target is 130.
                handler.springX.animateToFinalPosition(handler.lastPoint.x + event.rawX - downX)
                handler.springY.animateToFinalPosition(handler.lastPoint.y + event.rawY - downY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                state.isMoving = false
                if (!state.isDragged) {
                    // A cancel without a drag is neither a click nor a drop; only a real lift
                    // counts as a click.
                    if (event.actionMasked == MotionEvent.ACTION_UP) view.performClick()
                    return true
                }
                state.isDragged = false
                // Dropped over the dismiss target: the bubble is hidden with an empty end action.
                if (overDismissTarget(event)) {
                    SpacesFloatWindowHandlerDismissWindowViewClosure(handler).invoke(handler.dismissWindow)
                    handler.hide {}
                } else {
                    handler.dismissWindow.hide()
                    // The side is chosen by the finger's final x against half of windowsWidth;
                    // exactly half goes to the start side.
                    val right = event.rawX > handler.windowsWidth / 2
                    state.alignRight = if (right) Gravity.END else Gravity.START
                    handler.springX.animateToFinalPosition(if (right) handler.displayMetrics.widthPixels.toFloat() else 0f)
                    // The delayed step is posted on the bubble's own view and runs after
                    // REST_DELAY_MS, 3000 ms.
                    timerWindow.postDelayed(SpacesFloatWindowHandlerWindowTouchListenerClosure1x1(handler), REST_DELAY_MS)
                }
            }
        }
        return true
    }

    private fun overDismissTarget(event: MotionEvent): Boolean {
        val target = Rect()
        // getGlobalVisibleRect returns false when no part of the target is on screen, and then no
        // drop can hit it.
        if (!handler.dismissWindow.getGlobalVisibleRect(target)) return false
        val location = IntArray(2).also { handler.dismissWindow.getLocationOnScreen(it) }
        // The rect is moved to the target's top left on screen so that it can be compared with the
        // event's raw coordinates.
        target.offsetTo(location[0], location[1])
        return target.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    private companion object {
        const val REST_DELAY_MS = 3000L
    }
}
