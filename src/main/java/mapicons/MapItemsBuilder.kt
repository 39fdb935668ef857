// Draws a marker's view, measured at its own size, into a bitmap.
package mapicons

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class MapItemsBuilder {
    fun toBitmap(view: View): Bitmap? {
        // Size 0 with UNSPECIFIED puts no limit on either side, so the view measures to its wanted
        // size.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        // A bitmap cannot have a zero or negative side, so an empty view yields null.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return null
        // Laying out first gives the view the bounds that draw paints into.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
