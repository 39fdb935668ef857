/*
 * Local cache of Play Store app names and icons (PlayStoreLocalDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.database.model.AppInfoLocal

interface PlayStoreLocalDataSource {
    suspend fun clean()

    fun getAppInfo(packageName: String): AppInfoLocal?

    fun saveAppInfo(appInfo: AppInfoLocal)
}
