/*
 * Turns family accounts from the repository into MapItem values keyed by account id, loading each
 * avatar through imageCache. invoke returns a one-entry map when the given account exists and is
 * visible. Otherwise it returns every visible member that is not a ProfileDetails. getMembers is
 * the same call under another name.
 */
package com.motorola.spaces.presentation.ui.map.usecase

import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.core.image.ImageCache
import mapmodel.MapItem
import com.motorola.spaces.domain.repository.FamilyRepository

class BuildMapItems(
    private val repository: FamilyRepository,
    private val imageCache: ImageCache
) {

    suspend fun buildFamilyMapItems(): Map<Long, MapItem> {
        val members = repository.getMembers()
        // The single-account path below checks only visibility, so a ProfileDetails account can
        // still be returned there.
        val familyMembers = members.filter { it !is AccountInfo.ProfileDetails && it.isVisible }

        // If two members share an id, the later one in the list wins.
        return familyMembers.associateBy(
            keySelector = { it.id },
            valueTransform = { buildMapItem(it) }
        )
    }

    suspend fun buildMapItem(accountId: Long): MapItem? {
        val member = repository.getMember(accountId) ?: return null

        if (!member.isVisible) {
            return null
        }

        return buildMapItem(member)
    }

    suspend operator fun invoke(accountId: Long?): Map<Long, MapItem> {
        val mapItems = mutableMapOf<Long, MapItem>()

        if (accountId != null) {
            buildMapItem(accountId)?.let {
                mapItems[accountId] = it
            }
        }

        // Falls back to all visible family members when no single item was built
        if (mapItems.isEmpty()) {
            mapItems.putAll(buildFamilyMapItems())
        }

        return mapItems
    }

    suspend fun getMembers(accountId: Long?): Map<Long, MapItem> = invoke(accountId)

    suspend fun buildMapItem(member: AccountInfo): MapItem {
        val avatar = imageCache.getImage(member.avatar)

        // Position, time and battery are not taken from the member; they are set to fixed values
        // here.
        return MapItem(
            memberId = member.id,
            name = member.name,
            avatar = avatar,
            latitude = Double.MAX_VALUE,
            longitude = Double.MAX_VALUE,
            time = -1L,
            batteryLevel = Int.MIN_VALUE
        )
    }
}
