// One-off events of the allowed-apps screen: the picked packages, Apply enabled/disabled, or nothing.
package com.motorola.motoaccount.sdk.allowedapps

sealed class AllowedAppsUiEvent {
    class AppsPicked(val apps: List<String>) : AllowedAppsUiEvent()
    object ApplyEnabled : AllowedAppsUiEvent()
    object ApplyDisabled : AllowedAppsUiEvent()
    object Nothing : AllowedAppsUiEvent()
}
