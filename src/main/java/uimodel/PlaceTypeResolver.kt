// The kind of place a name says (home, school, work), other for any other name.
package uimodel

import com.motorola.repository.model.PlaceType
import java.util.Locale

class PlaceTypeResolver {
    fun resolve(name: String): PlaceType =
        PlaceType.entries.firstOrNull { it != PlaceType.OTHER && it.name == name.trim().uppercase(Locale.ROOT) } ?: PlaceType.OTHER
}
