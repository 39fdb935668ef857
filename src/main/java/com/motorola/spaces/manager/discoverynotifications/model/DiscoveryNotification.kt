/*
 * Defines the discovery notifications, each with a channel id, string and drawable resources, and
 * a dismissible flag.
 */
package com.motorola.spaces.manager.discoverynotifications.model

import com.motorola.spaces.R

enum class DiscoveryNotification(
    val channelId: String,
    val titleRes: Int,
    val textRes: Int,
    val iconRes: Int?,
    val dismissible: Boolean = true,
) {
    /**
     * This is the only entry without an icon and the only one that cannot be dismissed.
     */
    SAVE_LOCATION(
        channelId = "remote_saved_location_discovery_notification",
        titleRes = R.string.remote_saved_location_notification_title,
        textRes = R.string.remote_saved_location_notification_text,
        iconRes = null,
        dismissible = false,
    ),
    REMOTE_2_0(
        channelId = "remote_update_discovery_notification",
        titleRes = R.string.remote_fdn_title,
        textRes = R.string.remote_fdn_text,
        iconRes = R.drawable.remote_fdn,
    ),
    REMOTE_3_0(
        channelId = "remote_update_discovery_notification_3_0",
        titleRes = R.string.remote_3_0_fdn_title,
        textRes = R.string.remote_3_0_fdn_text,
        iconRes = R.drawable.remote_3_0_fdn,
    ),
    ;

    companion object {
        /**
         * Maps channel id to entry; associateBy keeps the last entry for a repeated key, so ids
         * must stay distinct.
         */
        val byKey = entries.associateBy { it.channelId }
    }
}
