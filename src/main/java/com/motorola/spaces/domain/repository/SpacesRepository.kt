// The launcher spaces store (SpacesRepositoryImpl), with the names the screens and use cases call it by.
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.Space
import kotlinx.coroutines.flow.Flow

interface SpacesRepository {
    fun getSpaces(): Flow<List<Space>>

    suspend fun getSpace(id: Long): Space?

    suspend fun getAllowedApps(id: Long): List<String>

    suspend fun getSpacesCount(): Int

    suspend fun getSpacesByAllowedApp(appId: String): List<Space>

    suspend fun update(space: Space, notify: Boolean)

    suspend fun delete(space: Space)

    suspend fun insert(space: Space)

    // The names callers use
    suspend fun create(space: Space) = insert(space)

    suspend fun count(): Int = getSpacesCount()

    suspend fun getById(id: Long): Space? = getSpace(id)

    suspend fun deleteSpace(space: Space) = delete(space)

    suspend fun updateSpace(space: Space, autoUpload: Boolean) = update(space, autoUpload)

    suspend fun findSpacesUsingPackage(packageName: String): List<Space> = getSpacesByAllowedApp(packageName)
}
