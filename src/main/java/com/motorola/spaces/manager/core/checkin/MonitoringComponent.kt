/*
 * A component the app starts at launch so that it begins watching what it records.
 */
package com.motorola.spaces.manager.core.checkin

interface MonitoringComponent {
    fun startMonitoring()
}
