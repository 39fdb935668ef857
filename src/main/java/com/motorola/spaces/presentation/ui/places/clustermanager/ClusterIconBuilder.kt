/*
 * Turns map items into marker bitmaps by inflating a layout, filling its views and passing the
 * root to MapItemsBuilder.renderToBitmap. A single item gets a layout that depends on its type,
 * and a cluster gets a layout with up to five of those item icons, reusing renderMarkerIcon.
 * Successful renders are kept in two public maps, one keyed by item and one keyed by the id-sorted
 * item list; nothing here evicts them, and the owner is expected to recycle and clear them. The
 * family member card instead keeps a one-entry cache: the last bitmap, the member it shows and the
 * time it was rendered.
 */
package com.motorola.spaces.presentation.ui.places.clustermanager

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.google.maps.android.clustering.Cluster
import com.motorola.spaces.R
import com.motorola.spaces.core.extensions.setBitmap
import databinding.MarkerClusterBinding
import databinding.MarkerFamilyMemberBinding
import databinding.MarkerFamilyMemberCardBinding
import icons.IconResolver
import mapitem.MapItem
import rendering.MapDataSource
import rendering.MapItemsBuilder
import rendering.TimeFormatter
import util.DeviceAdminHelper

class ClusterIconBuilder(
    private val context: Context,
    private val bitmapRenderer: MapItemsBuilder,
    private val iconResolver: IconResolver,
    private val avatarLoader: MapDataSource,
) {

    private val timeFormatter = TimeFormatter()

    /**
     * Computed once, on first use, as 45% of the first value of the screen size pair, truncated;
     * for example 1080 × 0.45 = 486.
     */
    private val maxIconWidth: Int by lazy {
        (DeviceAdminHelper.getScreenSize(context).first.toDouble() * 0.45).toInt()
    }

    /**
     * Keyed by MapItem equality, so an equal item returns the same Bitmap instance, and that
     * instance may also be drawn inside cluster icons.
     */
    val markerIconCache = mutableMapOf<MapItem, Bitmap>()

    /**
     * The key is the id-sorted item list, so the same items in any iteration order hit the same
     * entry, because lists compare element by element.
     */
    val clusterIconCache = mutableMapOf<List<MapItem>, Bitmap>()

    /**
     * Holds the last card bitmap paired with the SystemClock.elapsedRealtime milliseconds at which
     * it was rendered; null with 0L means no card is held.
     */
    var lastItemIcon = (null as Bitmap?) to 0L

    private var lastItemIconMember: MapItem.FamilyMember? = null

    var lastClusterIcon = (null as Bitmap?) to 0L

    /**
     * Draws up to five item icons of the cluster, and a "+N" counter when it holds more.
     */
    fun renderClusterIcon(inflater: LayoutInflater, cluster: Cluster<MapItem>): Bitmap? {
        // Sorting fixes both the cache key and which five items fill the slots, so the icon does
        // not change when the cluster's iteration order does.
        val items = cluster.items.sortedWith(ClusterItemComparator())
        clusterIconCache[items]?.let { return it }

        val binding = MarkerClusterBinding.inflate(inflater)
        with(binding) {
            // Slot index follows the sorted order; if an item's icon fails to render, its image
            // view is left as the layout defines it and the later slots still fill.
            items.take(5).forEachIndexed { index, item ->
                renderMarkerIcon(LayoutInflater.from(root.context), item)?.let { icon ->
                    when (index) {
                        0 -> {
                            image0.setBitmap(icon)
                            image0.visibility = View.VISIBLE
                        }
                        1 -> {
                            image1.setBitmap(icon)
                            image1.visibility = View.VISIBLE
                        }
                        2 -> {
                            image2.setBitmap(icon)
                            image2.visibility = View.VISIBLE
                        }
                        3 -> {
                            image3.setBitmap(icon)
                            image3.visibility = View.VISIBLE
                        }
                        4 -> {
                            image4.setBitmap(icon)
                            image4.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // For example, 8 items show five icons and the text "+3"; with five or fewer, the
            // counter views are not touched.
            if (items.size > 5) {
                val count = "+${items.size - 5}"
                cardImageText.visibility = View.VISIBLE
                textCount.visibility = View.VISIBLE
                textCount.text = count
            }
        }

        // A failed render returns null without caching anything, so the next call for the same
        // items tries again.
        val bitmap = bitmapRenderer.renderToBitmap(binding.root) ?: return null
        clusterIconCache[items] = bitmap
        return bitmap
    }

    /**
     * Draws a card with the member's name, formatted time, status drawable and avatar, falling
     * back to the default avatar when none is set.
     */
    fun renderFamilyMemberCard(inflater: LayoutInflater, item: MapItem.FamilyMember): Bitmap? {
        // A card drawn less than a minute ago for the same member is reused as is
        lastItemIcon.first
            ?.takeIf { lastItemIconMember == item && SystemClock.elapsedRealtime() - lastItemIcon.second < 60000L }
            ?.let { return it }

        // Because elapsedRealtime is monotonic, changing the wall clock cannot stretch or shorten
        // the 60000 ms reuse window checked above.
        return MarkerFamilyMemberCardBinding.inflate(inflater).let {
            it.textName.text = item.name
            // Caps only a fixed width larger than maxIconWidth; WRAP_CONTENT and MATCH_PARENT are
            // negative constants, so they never pass this check.
            it.textName.updateLayoutParams {
                if (width > maxIconWidth) {
                    width = maxIconWidth
                }
            }
            it.hourCardMap.text = timeFormatter.formatTime(it.hourCardMap.context, item.timestamp)
            it.imageStatus.setImageDrawable(avatarLoader.loadDrawable(item.status))
            val avatar = item.avatar
            if (avatar != null) {
                it.imageAvatar.setImageDrawable(avatar)
            } else {
                it.imageAvatar.setImageResource(R.drawable.default_family_member_avatar)
            }
            // Only a successful render replaces the remembered card; on failure, the previous
            // bitmap, member and time stay as they were.
            bitmapRenderer.renderToBitmap(it.root)?.also { bitmap ->
                lastItemIcon = bitmap to SystemClock.elapsedRealtime()
                lastItemIconMember = item
            }
        }
    }

    fun renderMarkerIcon(inflater: LayoutInflater, item: MapItem): Bitmap? {
        markerIconCache[item]?.let { return it }

        val bitmap = when (item) {
            is MapItem.SelectedPlace -> {
                val view = inflater.inflate(R.layout.marker_selected_place, null, false)
                // Fails fast with the missing resource name if the inflated layout has no view
                // with this id.
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                // Assumes the layout root is a CardView; any other root throws ClassCastException.
                val root = view as CardView
                val context = root.context
                // The icon for the item's type is tinted white; if that drawable cannot be loaded,
                // the image keeps whatever the layout set.
                AppCompatResources.getDrawable(context, iconResolver.getIconRes(item.iconType))?.let { drawable ->
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.white))
                    image.setImageDrawable(drawable)
                }
                bitmapRenderer.renderToBitmap(root)
            }
            is MapItem.FamilyMember -> {
                val binding = MarkerFamilyMemberBinding.inflate(inflater)
                val avatar = item.avatar
                if (avatar != null) {
                    binding.imageAvatar.setImageDrawable(avatar)
                } else {
                    binding.imageAvatar.setImageResource(R.drawable.default_family_member_avatar)
                }
                bitmapRenderer.renderToBitmap(binding.root)
            }
        }

        // Failed renders are not cached, so later calls retry them.
        if (bitmap != null) {
            markerIconCache[item] = bitmap
        }
        return bitmap
    }

    /**
     * Orders items by ascending id with compareValues; it is used only to give cluster icons and
     * their cache keys a stable order.
     */
    class ClusterItemComparator : Comparator<MapItem> {
        override fun compare(first: MapItem, second: MapItem): Int {
            return compareValues(first.id, second.id)
        }
    }
}
