// Builds the BatteryInfoMap of a BatteryStatusTextView on first use.
package zd

import android.content.Context
import ui.BatteryInfoMap

class BatteryInfoFactory(private val context: Context) : () -> BatteryInfoMap {
    override fun invoke(): BatteryInfoMap = BatteryInfoMap(context)
}
