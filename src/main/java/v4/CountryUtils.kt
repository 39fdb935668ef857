// The country the phone is in (the network's, else the SIM's, else the locale's) as an ISO code, for phone formatting.
package v4

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryUtils {

    @JvmStatic
    fun getCountryIso(context: Context): String {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        return telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
    }

    @JvmStatic
    fun getCountryCode(context: Context): String = getCountryIso(context)
}
