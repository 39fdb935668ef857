// Saves a changed space, for AppRemoveMonitor, through the spaces store the Spaces tab uses (and tells the launcher, as its edit screen does).
package u5

import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.repository.SpacesRepository

class SpaceStore(private val repository: SpacesRepository) {
    suspend fun update(space: Space) = repository.update(space, true)
}
