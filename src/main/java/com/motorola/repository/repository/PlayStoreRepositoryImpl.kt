/*
 * Serves app metadata by package name from a local store, falling back to a remote fetch that is
 * converted, saved and then returned. A cached entry past the age limit is still returned at once,
 * while a detached IO coroutine re-fetches it and overwrites the stored copy. Token requests go
 * straight to the remote source through the same request wrapper.
 */
package com.motorola.repository.repository

import cache.CachePolicy
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.model.local.AppInfoLocal
import com.motorola.database.datasource.PlayStoreLocalDataSource
import datasource.PlayStoreRemoteDataSource
import domain.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapper.PlayStoreConverter
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import repositories.PlayStoreRepo

class PlayStoreRepositoryImpl(
    private val localDataSource: PlayStoreLocalDataSource,
    private val remoteDataSource: PlayStoreRemoteDataSource,
    private val apiRequester: ApiRequester,
    private val converter: PlayStoreConverter,
    private val policy: CachePolicy
) : PlayStoreRepo {

    override suspend fun getPlayStoreToken(): ApiResult {
        return apiRequester.request {
            remoteDataSource.fetchPlayStoreToken()
        }
    }

    /**
     * Returns null only when nothing is stored and the remote fetch fails or yields no data. A
     * stale entry is returned unchanged, so callers see refreshed data only on a later call.
     */
    override suspend fun getAppInfo(packageName: String): AppInfo? {
        val local = localDataSource.getAppInfo(packageName)

        val localData = if (local != null) {
            // Cached entry older than 30 days: refresh it in the background
            if (System.currentTimeMillis() - local.lastUpdated >= 2_592_000_000L) {
                // updateApp does not suspend, so the refresh runs on its own and any failure there
                // is not seen here.
                updateApp(local.packageName)
            }
            converter.appInfoLocalToAppInfoDomain(local)
        } else {
            val remoteData = getAppInfoFromRemoteDataBase(packageName)
            if (remoteData != null) {
                // Saving before converting lets the next call find the entry locally.
                localDataSource.save(remoteData)
                converter.appInfoLocalToAppInfoDomain(remoteData)
            } else {
                null
            }
        }
        return localData
    }

    private fun updateApp(packageName: String) {
        // A new scope is made on each call and is not tied to this repository's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            getAppInfoFromRemoteDataBase(packageName)?.let {
                localDataSource.save(it)
            }
            cancel()
        }
    }

    suspend fun getAppInfoFromRemoteDataBase(packageName: String): AppInfoLocal? {
        val remoteRawData = apiRequester.request{
            remoteDataSource.getAppInfo(packageName)
        }
        // A failed request and a successful response that is not ApiResponse.Data both become
        // null, so callers cannot tell them apart.
        return if(remoteRawData is ApiResult.Success) {
            val response = remoteRawData.data
            if(response is ApiResponse.Data) {
                // Stamps the fetch time as lastUpdated, which getAppInfo compares against to judge
                // staleness.
                converter.appInfoDataToAppInfoLocal(packageName, response, System.currentTimeMillis())
            } else {
                null
            }
        } else {
            null
        }
    }
}
