/*
 * Turns a Space into a SpaceItem for display, keeping its id, name and color and summarizing its
 * packages as at most three icons plus an overflow label for the rest.
 */
package com.motorola.spaces.presentation.ui.home.spaces.useCases

import com.motorola.spaces.core.providers.PackagesProvider
import data.Space
import model.SpaceItem
import model.SpaceItem.SpaceItemApps

class MapSpaceToItem constructor(
    private val packagesProvider: PackagesProvider
) {
    suspend operator fun invoke(space: Space): SpaceItem =
        SpaceItem(
            id = space.id,
            name = space.name,
            apps = buildAppsList(space),
            color = space.color,
        )

    private suspend fun buildAppsList(space: Space): SpaceItemApps? {
        // A space with no packages gets no apps section at all.
        if (space.packages.isEmpty()) return null
        // Only the first three packages get icons, and every asterisk is stripped from each name
        // before the lookup.
        val apps = (space.packages.take(THREE_LOCK_APPS)).map { it.replace("*", "") }
        val icons = packagesProvider.getIcons(apps)
        // Counts the packages beyond the third, so five packages give "+2"; three or fewer give no
        // label.
        val overflow = if (space.packages.size > THREE_LOCK_APPS) {
            "+" + (space.packages.size - THREE_LOCK_APPS)
        } else {
            null
        }
        return SpaceItemApps(
            apps = icons,
            overflowIndicator = overflow
        )
    }

    companion object {
        private const val FOUR_LOCK_APPS = 4
        private const val THREE_LOCK_APPS = FOUR_LOCK_APPS - 1
    }
}
