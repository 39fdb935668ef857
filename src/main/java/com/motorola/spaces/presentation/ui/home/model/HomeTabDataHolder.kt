// The tabs of home: the family dashboard (signed in) or the family introduction (signed out), and
// the spaces.
package com.motorola.spaces.presentation.ui.home.model

sealed class HomeTabDataHolder {
    object FamilyDashboard : HomeTabDataHolder()
    object Family : HomeTabDataHolder()
    object Spaces : HomeTabDataHolder()
}
