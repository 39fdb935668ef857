/*
 * Names four permission kinds (DND, device admin, launcher, notification) as plain constants.
 */
package com.motorola.spaces.domain.model

enum class PermissionType {
    DND,
    ADMIN_DEVICE,
    LAUNCHER,
    NOTIFICATION,
}
