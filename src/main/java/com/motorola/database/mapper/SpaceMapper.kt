/*
 * Maps stored space rows to the spaces the spaces data source hands out, and back.
 */
package com.motorola.database.mapper

import com.motorola.database.model.Space
import com.motorola.database.model.SpaceEntity

class SpaceMapper(private val metadataMapper: SpaceMetadataMapper) {
    fun toSpace(entity: SpaceEntity): Space = Space(
        id = entity.id,
        name = entity.name,
        color = entity.color,
        allowedApps = entity.allowedApps,
        wallpaper = metadataMapper.toWallpaper(entity.launcherSettings),
        passwordRequired = entity.passwordRequired,
        showTimerBubble = entity.showTimerBubble,
    )

    fun toSpaces(entities: List<SpaceEntity>): List<Space> = entities.map(::toSpace)

    fun toEntity(space: Space): SpaceEntity = SpaceEntity(
        id = space.id,
        name = space.name,
        color = space.color,
        allowedApps = space.allowedApps,
        launcherSettings = metadataMapper.toLauncherSettings(space.wallpaper),
        passwordRequired = space.passwordRequired,
        showTimerBubble = space.showTimerBubble,
    )
}
