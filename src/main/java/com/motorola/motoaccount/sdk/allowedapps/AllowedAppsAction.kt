// What AllowedAppsActivity asks its view model to do at start: load the apps for space [id] (-1 for a new space).
package com.motorola.motoaccount.sdk.allowedapps

sealed class AllowedAppsAction {
    class Launch(val id: Long) : AllowedAppsAction()
}
