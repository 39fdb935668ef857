// Geocoder callback of GetAddressByCoordinates: keeps the first address found in the shared holder.
package geocoding

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.jvm.internal.Ref

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class AddressListener(private val result: Ref.ObjectRef<Address?>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        result.element = addresses.firstOrNull()
    }
}
