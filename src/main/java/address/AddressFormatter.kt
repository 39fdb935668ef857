// Turns a saved place's address into the one line the places screens show.
package address

import android.content.Context
import com.motorola.repository.model.Address

class AddressFormatter(private val context: Context) {

    /** The address the server formatted, or its known parts joined by commas. */
    fun format(address: Address): String =
        address.formatted ?: listOfNotNull(
            address.street,
            address.number,
            address.district,
            address.city,
            address.state,
            address.zipCode,
            address.country,
        ).filter { it.isNotBlank() }.joinToString(", ")
}
