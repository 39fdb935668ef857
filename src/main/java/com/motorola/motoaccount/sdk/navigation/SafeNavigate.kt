// Navigates only when the current destination has the action, so a double tap cannot navigate twice.
package com.motorola.motoaccount.sdk.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}
