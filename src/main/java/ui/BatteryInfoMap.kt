// Picks the battery drawable that BatteryStatusTextView shows for a battery level.
package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.motorola.spaces.R

class BatteryInfoMap(private val context: Context) {

    /** The battery icon for a level in 0..100, or null when the level is unknown. */
    fun getBatteryDrawable(level: Int): Drawable? =
        if (level in 0..100) ContextCompat.getDrawable(context, R.drawable.spaces_ic_battery)?.mutate() else null
}
