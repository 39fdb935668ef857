// A family member's marker on the family map: who, where and when they were last seen, with the
// bitmaps drawn for the marker and its hour card.
package mapmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class MapItem(
    val memberId: Long,
    val name: String,
    val avatar: Drawable?,
    var latitude: Double,
    var longitude: Double,
    var time: Long,
    var batteryLevel: Int,
) {
    /** Whether the marker is already drawn as the hour card. */
    var isHourCard: Boolean = false
    var bitmap: Bitmap? = null
    var icon: Bitmap? = null
    var hourCardBitmap: Bitmap? = null
}
