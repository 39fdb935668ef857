// The entries of home's navigation drawer that HomeViewModel lists for the current user.
package com.motorola.spaces.presentation.ui.home.model

enum class DrawerMenuItem {
    LOGOUT,
    RECOVER_PIN,
    SIGN_IN,
    ACCOUNT,
    SUBSCRIPTION,
    SPACES,
    FAMILY,
}
