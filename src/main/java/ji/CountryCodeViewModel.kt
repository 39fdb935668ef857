// Countries of the phone country-code picker: ISO code and name in the device language, sorted by name.
package ji

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Locale

class CountryCodeViewModel : ViewModel() {

    data class Country(val isoCode: String, val name: String)

    val list: LiveData<List<Country>> = MutableLiveData(
        Locale.getISOCountries()
            .map { Country(it, Locale("", it).displayCountry) }
            .sortedBy { it.name }
    )
}
