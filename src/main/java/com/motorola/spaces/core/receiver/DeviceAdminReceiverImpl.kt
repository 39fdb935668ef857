/*
 * The app's device-admin receiver: the component whose admin state the app checks, uses to lock the
 * screen and removes on forced logout. It needs no callbacks of its own.
 */
package com.motorola.spaces.core.receiver

import android.app.admin.DeviceAdminReceiver

class DeviceAdminReceiverImpl : DeviceAdminReceiver()
