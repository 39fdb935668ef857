// The spaces store as the create-space screen's view model reaches it.
package usecase

import com.motorola.spaces.domain.repository.SpacesRepository

class SpaceListUseCase(val repository: SpacesRepository)
