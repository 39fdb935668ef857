/*
 * Module-internal choice between treating a Play Store app as allowed or blocked.
 */
package com.motorola.spaces.domain.model.app

enum class ManagerAppsPlayStoreMode {
    ALLOWED_APP,
    BLOCKED_APP
}
