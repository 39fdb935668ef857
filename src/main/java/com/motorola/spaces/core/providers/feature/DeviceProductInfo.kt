/*
 * Reads device and app facts from the platform: the app's version code, the SIM operator, a
 * system-property flag through a Koin-injected reader, and lowercased build strings in the
 * companion that need no Context.
 */
package com.motorola.spaces.core.providers.feature

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.motorola.spaces.core.providers.feature.SystemPropertyReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeviceProductInfo(val context: Context) : KoinComponent {
    fun getVersionCode(): String {
        val packageInfo: PackageInfo = context.packageManager.run {
            // API 33 and later take the PackageInfoFlags overload, older releases take plain int
            // flags, and 0 asks for no extra data.
            if (Build.VERSION.SDK_INT >= 33) {
                getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                getPackageInfo(context.packageName, 0)
            }
        }
        return packageInfo.longVersionCode.toString()
    }

    fun getSimOperator(): String? {
        val sim = context.getSystemService(TelephonyManager::class.java).simOperator
        // An empty or whitespace-only operator code becomes null, so callers need to test only for
        // null.
        return if (sim.isBlank()) null else sim
    }

    /**
     * Koin resolves the reader on the first value access, which is the first isPrc call.
     */
    val lazyPropertyReader: Lazy<SystemPropertyReader> = inject<SystemPropertyReader>()

    // True when the "ro.product.is_prc" system property reads "true".
    fun isPrc() =
        lazyPropertyReader.value.get("ro.product.is_prc").toBoolean()

    companion object {
        val GSERVICES_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")

        fun getManufacturer(): String = Build.MANUFACTURER.lowercase()
        fun getModel(): String = Build.MODEL.lowercase()
        fun getSdkVersion(): String = Build.VERSION.SDK_INT.toString()
    }
}
