// The time of a member's last position on the marker's hour card; blank while none is known.
package mapicons

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

class TextFormatter {
    fun format(context: Context, time: Long): String =
        if (time < 0) "" else DateFormat.getTimeFormat(context).format(Date(time))
}
