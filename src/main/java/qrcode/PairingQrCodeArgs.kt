// Safe Args arguments of PairingQRCodeFragment (written by hand): the new managed member's name and
// picture.
package qrcode

import android.os.Bundle
import androidx.navigation.NavArgs

data class PairingQrCodeArgs(
    val memberName: String,
    val imageUri: String? = null,
) : NavArgs {
    /**
     * A null imageUri is stored under its key as a null string, which fromBundle reads back as
     * null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("memberName", memberName)
        putString("imageUri", imageUri)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingQrCodeArgs {
            // The class loader is set before any value is read.
            bundle.classLoader = PairingQrCodeArgs::class.java.classLoader
            // A bundle without memberName makes requireNotNull throw IllegalArgumentException with
            // this message.
            val memberName = requireNotNull(bundle.getString("memberName")) {
                "Argument \"memberName\" is missing and does not have an android:defaultValue"
            }
            return PairingQrCodeArgs(memberName, bundle.getString("imageUri"))
        }
    }
}
