// Safe Args arguments of ChooseToManageDeviceFragment (written by hand; no generator here).
package df

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChooseToManageArgs(
    val deviceName: String? = null,
    val extraArg: Any? = null,
) : NavArgs {
    /**
     * extraArg is stored only when it is Serializable or Parcelable, with Serializable checked
     * first. Null or any other value leaves the key out, and fromBundle then reads extraArg back
     * as null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("deviceName", deviceName)
        when (extraArg) {
            is java.io.Serializable -> putSerializable("extraArg", extraArg)
            is android.os.Parcelable -> putParcelable("extraArg", extraArg)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseToManageArgs {
            // Sets the class loader so that bundle.get can rebuild Parcelable or Serializable
            // classes of this app.
            bundle.classLoader = ChooseToManageArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ChooseToManageArgs(bundle.getString("deviceName"), bundle.get("extraArg"))
        }
    }
}
