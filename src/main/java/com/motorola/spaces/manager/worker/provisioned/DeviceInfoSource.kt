// Where the provisioned device's information comes from: its enterprise (services) id, model, brand and the app's version.
package com.motorola.spaces.manager.worker.provisioned

import android.content.Context
import android.net.Uri
import android.os.Build

class DeviceInfoSource(val context: Context) {

    fun getDeviceModel(): String = Build.MODEL

    fun getDeviceBrand(): String = Build.MANUFACTURER

    fun getBuildId(): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    companion object {
        val ENTERPRISE_ID_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
    }
}
