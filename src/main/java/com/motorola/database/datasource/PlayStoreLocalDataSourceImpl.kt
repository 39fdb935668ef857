/*
 * Caches app details locally. Reads map a stored entity to AppInfoLocal, writes map it back and
 * upsert it, and clean deletes every row on the IO dispatcher. getAppInfo and saveAppInfo call the
 * dao directly without switching dispatcher, so the caller's thread is used.
 */
package com.motorola.database.datasource

import com.motorola.database.DatabaseProvider
import com.motorola.database.model.AppInfoEntity
import com.motorola.database.model.AppInfoLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.database.dao.AppInfoDao
import com.motorola.spaces.core.log.LogTags

class PlayStoreLocalDataSourceImpl(
    provider: DatabaseProvider,
    val appInfoConverter: AppInfoConverter
) : PlayStoreLocalDataSource, FamilyMemberFlowSource {

    /**
     * Resolved on the first access of value, so constructing this class does not touch the
     * database.
     */
    val daoLazy: Lazy<AppInfoDao> = lazy {
        provider.database.appInfoDao()
    }

    override suspend fun clean() {
        withContext(Dispatchers.IO) {
            daoLazy.value.deleteAll()
        }
    }

    override fun getAppInfo(packageName: String): AppInfoLocal? {
        // imagePath maps to iconUrl and lastUpdate to lastUpdated; when no row matches the package
        // name, the method returns null.
        daoLazy.value.getAppInfo(packageName)?.let { result ->
            return AppInfoLocal(
                name = result.name,
                packageName = result.packageName,
                iconUrl = result.imagePath,
                lastUpdated = result.lastUpdate
            )
        } ?: run {
            LogTags.logLevel
            return null
        }
    }

    override fun saveAppInfo(appInfo: AppInfoLocal) {
        LogTags.logLevel
        daoLazy.value.upsertAppInfo(
            AppInfoEntity(
                name = appInfo.name,
                packageName = appInfo.packageName,
                imagePath = appInfo.iconUrl,
                lastUpdate = appInfo.lastUpdated
            )
        )
    }
}
