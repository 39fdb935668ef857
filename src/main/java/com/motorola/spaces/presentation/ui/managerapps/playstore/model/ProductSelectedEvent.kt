/*
 * Holds a store product event: the package, the product id and the action taken on it.
 */
package com.motorola.spaces.presentation.ui.managerapps.playstore.model

data class ProductSelectedEvent(
    val packageName: String,
    val productId: String,
    val action: Action
) {

    enum class Action {
        APPROVED, UNAPPROVED, SELECTED
    }

}
