// One place a "location-event" push message reports: the place and whether the member entered or left it.
package com.motorola.spaces.manager.notification.geofence

data class GeofenceEvent(val locationId: Long, val type: GeofenceNotificationType)
