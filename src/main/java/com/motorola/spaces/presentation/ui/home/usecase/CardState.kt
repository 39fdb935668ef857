/*
 * The toolbar menu of home as DashboardMenuItemBuilder builds it: each item's visibility, the
 * intent it opens and its label, and whether a signed-in profile is present.
 */
package com.motorola.spaces.presentation.ui.home.usecase

import android.content.Intent

data class CardState(
    val items: List<Item>,
    val loggedIn: Boolean,
) {
    data class Item(
        val id: Int,
        val visible: Boolean,
        val intent: Intent? = null,
        val labelId: Int? = null,
    )
}
