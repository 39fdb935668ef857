// Maps the spaces of the spaces data source to the domain spaces SpacesRepositoryImpl hands out, and back.
package com.motorola.repository.repository

import com.motorola.database.model.Space as StoredSpace
import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.model.SpaceDetails

class SpacesMapper {
    fun toDomain(space: StoredSpace): Space = Space(
        id = space.id,
        name = space.name,
        color = space.color,
        apps = space.allowedApps,
        details = SpaceDetails(wallpaper = space.wallpaper),
        passwordRequired = space.passwordRequired,
        showTimerBubble = space.showTimerBubble,
    )

    /**
     * Keeps the list order; an empty list gives an empty list.
     */
    fun toDomain(spaces: List<StoredSpace>): List<Space> = spaces.map(::toDomain)

    fun toModel(space: Space): StoredSpace = StoredSpace(
        id = space.id,
        name = space.name,
        color = space.color,
        allowedApps = space.apps,
        wallpaper = space.details.wallpaper,
        passwordRequired = space.passwordRequired,
        showTimerBubble = space.showTimerBubble,
    )
}
