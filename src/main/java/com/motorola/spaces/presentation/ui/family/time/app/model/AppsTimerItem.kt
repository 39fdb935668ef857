// Rows of a managed member's app time list: a section header, or an app with its daily limit.
package com.motorola.spaces.presentation.ui.family.time.app.model

import androidx.annotation.StringRes

sealed class AppsTimerItem {

    data class HeaderItem(@StringRes val titleRes: Int) : AppsTimerItem()

    data class AppsItem(
        val appId: Long,
        val icon: String?,
        val appName: String,
        val packageName: String,
        val formattedLimit: String,
        val usageTime: Long,
        val limitMinutes: Long,
        val hasLimit: Boolean,
    ) : AppsTimerItem() {
        /** Whether the app has a daily limit. */
        fun isSet(): Boolean = hasLimit
    }
}
