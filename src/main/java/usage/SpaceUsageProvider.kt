// How many spaces the store holds, for the check-in counter the edit-space view model writes after a delete.
package usage

import com.motorola.spaces.domain.repository.SpacesRepository

class SpaceUsageProvider(private val repository: SpacesRepository) {
    suspend fun getSpaceCount(): Int = repository.getSpacesCount()
}
