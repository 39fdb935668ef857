/*
 * Names six managed permission kinds, from location through usage access, as plain constants.
 */
package com.motorola.spaces.domain.model

enum class ManagedPermissionType {
    LOCATION,
    ADMIN_DEVICE,
    ACCESSIBILITY,
    NOTIFICATION,
    DEVELOPER_SETTINGS,
    USAGE_ACCESS
}
