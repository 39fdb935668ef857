// Follows a direction only from a destination that has its action (see safeNavigate).
package com.motorola.motoaccount.sdk.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

object NavigationHelper {
    fun navigate(navController: NavController, directions: NavDirections) = navController.safeNavigate(directions)
}
