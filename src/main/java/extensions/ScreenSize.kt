// The screen's width and height in pixels (SpacesFloatWindowHandler keeps the timer bubble within them).
package extensions

import android.content.Context
import com.motorola.spaces.core.extensions.DeviceAdminHelper

val Context.screenSize: Pair<Int, Int> get() = DeviceAdminHelper.getScreenSize(this)
