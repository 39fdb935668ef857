/*
 * Reacts to an app being uninstalled. It asks the app repository which spaces list the package,
 * copies each space without that package, and saves every copy through the members provider, also
 * updating the remote copy.
 */
package com.motorola.spaces.domain.usecase.appinfo

import com.motorola.spaces.domain.repository.SpaceMembersProvider
import com.motorola.spaces.domain.repository.SpacesAppRepository

/**
 * Removes the deleted package name from the spaces that contain it
 */
class UpdateSpacesAppOnAppRemoved(
    private val repository: SpacesAppRepository,
    private val spacesRepository: SpaceMembersProvider
) {
    /**
     * If no space lists the package, nothing is saved. Every matching entry is filtered out, so
     * duplicates are removed too.
     */
    suspend operator fun invoke(packageName: String) {
        repository.getSpacesForPackage(packageName)
            .map { space ->
                space.copy(
                    packageNames = space.packageNames.filterNot { it == packageName }
                )
            }
            .forEach { spaceToBeUpdated ->
                spacesRepository.save(spaceToBeUpdated, updateRemote = true)
            }
    }
}
