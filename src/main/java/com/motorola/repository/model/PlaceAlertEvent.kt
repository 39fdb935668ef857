// The alerted device entered or left the place of an alert (alertDeactivate tells which).
package com.motorola.repository.model

data class PlaceAlertEvent(
    val alertId: Long,
    val alertDeactivate: Boolean,
)
