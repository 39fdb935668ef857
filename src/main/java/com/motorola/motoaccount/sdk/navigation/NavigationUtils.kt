// Navigation helper of the screens: follows a direction.
package com.motorola.motoaccount.sdk.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

object NavigationUtils {
    fun navigate(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }
}
