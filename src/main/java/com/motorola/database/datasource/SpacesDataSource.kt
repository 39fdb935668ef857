/*
 * Local store of the launcher spaces (SpacesDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.database.model.Space
import kotlinx.coroutines.flow.StateFlow

interface SpacesDataSource {
    fun getSpacesFlow(): StateFlow<List<Space>>

    suspend fun getSpace(id: Long): Space?

    suspend fun getSpaceAllowedApps(id: Long): List<String>

    suspend fun getSpacesCount(): Int

    suspend fun getSpacesByAllowedApp(packageName: String): List<Space>

    suspend fun insert(space: Space)

    suspend fun delete(space: Space)

    suspend fun update(space: Space)

    // The names the spaces repository calls
    fun getSpaces(): StateFlow<List<Space>> = getSpacesFlow()

    suspend fun getAllowedApps(id: Long): List<String> = getSpaceAllowedApps(id)
}
