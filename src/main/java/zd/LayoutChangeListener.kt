// Keeps the battery icon of a BatteryStatusTextView as tall as its text after each layout.
package zd

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.motorola.spaces.presentation.componentes.BatteryStatusTextView

class LayoutChangeListener(private val view: BatteryStatusTextView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Acts only when the height changed, for example from 40 to 48 px. A move or a width
        // change at the same height returns early.
        val height = bottom - top
        if (height == oldBottom - oldTop) return
        val icon = view.findViewById<ImageView>(com.motorola.spaces.R.id.icon) ?: return
        // Sizes the icon to the text's line height when v is a TextView, and otherwise to the
        // view's whole new height.
        val textHeight = (v as? TextView)?.lineHeight ?: height
        if (icon.layoutParams.height != textHeight) {
            // Posting applies the new square size after the current layout pass rather than inside
            // it.
            icon.post {
                icon.layoutParams = icon.layoutParams.apply { this.height = textHeight; width = textHeight }
            }
        }
    }
}
