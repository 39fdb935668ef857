// The spaces store under the names the edit-space view model reaches it by (getById, updateSpace, deleteSpace).
package usecase

import com.motorola.spaces.domain.repository.SpacesRepository

typealias SpaceRepository = SpacesRepository

typealias UserSpaceRepository = SpacesRepository

typealias SpaceDeleting = SpacesRepository
