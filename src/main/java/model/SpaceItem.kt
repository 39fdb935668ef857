// One card of the spaces dashboard (MapSpaceToItem): the space's id, name, colour and up to three app icons with the overflow count.
package model

import android.graphics.drawable.Drawable

data class SpaceItem(
    val id: Long,
    val name: String,
    val apps: SpaceItemApps?,
    val color: Int,
) {
    data class SpaceItemApps(
        val apps: List<Drawable?>,
        val overflowIndicator: String?,
    )
}
