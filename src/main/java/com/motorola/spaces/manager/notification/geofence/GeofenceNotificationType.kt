/*
 * Two geofence notification kinds: entering the area or exiting it.
 */
package com.motorola.spaces.manager.notification.geofence

enum class GeofenceNotificationType {
    ENTER,
    EXIT;
}
