// Finds the spaces that list an app, for AppRemoveMonitor: its repository is the spaces store the Spaces tab uses.
package u5

import com.motorola.spaces.domain.repository.SpacesRepository

class PackageSpaceLookup(val repository: SpacesRepository)
