/*
 * Renders family-member map markers as bitmaps: it inflates view-binding layouts, fills them from
 * a MapItem and hands the root view to bitmapFactory.toBitmap. createStackBitmap and
 * createItemBitmap both fall back on createImageBitmap for single avatars. Results are cached on
 * the MapItem itself, in bitmap for avatars and hourCardBitmap for hour cards. Once either field
 * is set, later calls return it unchanged.
 */
package com.motorola.spaces.presentation.ui.map.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.motorola.spaces.R
import com.motorola.spaces.core.extensions.setBitmap
import databinding.AvatarIconBinding
import databinding.ItemIconBinding
import databinding.StackIconBinding
import com.motorola.spaces.core.extensions.DeviceAdminHelper
import mapicons.MapDataSource
import mapicons.MapItemsBuilder
import mapicons.TextFormatter
import mapmodel.MapItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val NUMBER_OF_AVATARS_IN_MULTI_AVATAR_IMAGE = 5
/**
 * Fraction of the width reported by DeviceAdminHelper that an hour card's name label may take.
 */
private const val MAX_WIDTH_MULTIPLIER = 0.45

class IconGenerator(context: Context) : KoinComponent {
    private val styleProvider: MapDataSource by inject()
    private val bitmapFactory = MapItemsBuilder()
    private val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * This is computed once, on first use; a width of 1080 gives (0.45 * 1080).toInt() = 486.
     */
    private val maxIconWidth by lazy {
        val maxWidthMultiplier = MAX_WIDTH_MULTIPLIER
        (maxWidthMultiplier * DeviceAdminHelper.get(context).width).toInt()
    }

    private val textFormatter = TextFormatter()

    fun createStackBitmap(members: ArrayList<MapItem>): Bitmap? {
        val binding = StackIconBinding.inflate(layoutInflater)
        // Slots 0 to 4 are filled in order. A missing member or a null avatar bitmap leaves that
        // slot as the layout defines it.
        repeat(NUMBER_OF_AVATARS_IN_MULTI_AVATAR_IMAGE) { iconIndex ->
            val icon = members.getOrNull(iconIndex) ?: return@repeat
            val iconView = when (iconIndex) {
                0 -> binding.image0
                1 -> binding.image1
                2 -> binding.image2
                3 -> binding.image3
                else -> binding.image4
            }

            createImageBitmap(icon)?.also { iconBitmap ->
                iconView.setBitmap(iconBitmap)
                iconView.visibility = View.VISIBLE
            }
        }

        // Members beyond the shown avatars are summarised as "+N"
        if (members.size > NUMBER_OF_AVATARS_IN_MULTI_AVATAR_IMAGE) {
            // With 8 members, 5 get avatars and the label reads "+3".
            val countText = "+" + (members.size - NUMBER_OF_AVATARS_IN_MULTI_AVATAR_IMAGE)
            binding.cardImageText.visibility = View.VISIBLE
            binding.textCount.visibility = View.VISIBLE
            binding.textCount.text = countText
        }

        return bitmapFactory.toBitmap(binding.root)
    }

    fun createItemBitmap(icon: MapItem): Bitmap? {
        // Items that are not hour cards get the plain avatar marker and never touch
        // hourCardBitmap.
        if (!icon.isHourCard) {
            return createImageBitmap(icon)
        }

        val hourBitmap = icon.hourCardBitmap
        if (hourBitmap != null) {
            return hourBitmap
        }
        val binding = ItemIconBinding.inflate(layoutInflater)

        binding.nameView.text = icon.name
        val nameViewLayoutParams = binding.nameView.layoutParams
        // Only widths above the limit are clamped. Negative sizing constants such as WRAP_CONTENT
        // are never larger, so they pass through unchanged.
        if (nameViewLayoutParams.width > maxIconWidth) {
            nameViewLayoutParams.width = maxIconWidth
        }
        binding.nameView.layoutParams = nameViewLayoutParams
        binding.hourCardMap.text = textFormatter.format(binding.hourCardMap.context, icon.time)
        // styleProvider picks the marker image from the item's battery level.
        val mapImage = styleProvider.getDrawable(icon.batteryLevel)
        binding.mapImage.setImageDrawable(mapImage)
        if (icon.avatar != null) {
            binding.avatarView.setImageDrawable(icon.avatar)
        } else {
            binding.avatarView.setImageResource(R.drawable.default_family_member_avatar)
        }

        val bitmap = bitmapFactory.toBitmap(binding.root)
        icon.hourCardBitmap?.recycle()
        icon.hourCardBitmap = bitmap
        return bitmap
    }

    /**
     * createStackBitmap calls this for each member, so stack images share this per-item cache.
     */
    fun createImageBitmap(icon: MapItem): Bitmap? {
        val iconBitmap = icon.bitmap
        if (iconBitmap != null) {
            return iconBitmap
        }
        val binding = AvatarIconBinding.inflate(layoutInflater)

        if (icon.avatar != null) {
            binding.avatarView.setImageDrawable(icon.avatar)
        } else {
            binding.avatarView.setImageResource(R.drawable.default_family_member_avatar)
        }

        val bitmap = bitmapFactory.toBitmap(binding.root)
        icon.bitmap?.recycle()
        // Storing the result means each MapItem's avatar is inflated and drawn only once.
        icon.bitmap = bitmap
        return bitmap
    }
}
