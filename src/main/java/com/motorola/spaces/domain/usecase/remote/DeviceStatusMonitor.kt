/*
 * Gives the device-state checks (device admin, managed state) the application context they run in.
 */
package com.motorola.spaces.domain.usecase.remote

import android.content.Context

class DeviceStatusMonitor(val context: Context)
