/*
 * SpaceMapper backed by the app's manifest meta-data: the channel id is the "channelId" entry of
 * the application meta-data, null when the build declares none.
 */
package com.motorola.spaces.sharedprefs.injection

import android.content.Context
import android.content.pm.PackageManager
import com.motorola.repository.repository.SpaceMapper

class SpaceMapperImpl(private val context: Context) : SpaceMapper {

    override fun channelId(): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("channelId")?.toString()
    }
}
