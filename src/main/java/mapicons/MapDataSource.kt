// The pictures the family map's marker cards show: the battery icon of a member's phone.
package mapicons

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.motorola.spaces.R

class MapDataSource(private val context: Context) {
    fun getDrawable(batteryLevel: Int): Drawable? = ContextCompat.getDrawable(context, R.drawable.spaces_ic_battery)
}
