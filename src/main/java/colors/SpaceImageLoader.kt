// The colour of a space by its index in the app's palette of space colours.
package colors

import android.content.Context
import com.motorola.spaces.R

class SpaceImageLoader(private val context: Context) {
    fun create(index: Int): Int {
        val colors = context.resources.getIntArray(R.array.space_colors)
        return colors[index.mod(colors.size)]
    }
}
