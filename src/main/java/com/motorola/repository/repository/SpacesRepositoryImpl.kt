/*
 * Adapts the spaces data source to the domain repository, converting between stored and domain
 * spaces through the mapper. Reads pass through, and writes convert the space to its model form
 * before storing. Deletes, and updates when asked, also send a broadcast carrying the space id as
 * a string.
 */
package com.motorola.repository.repository

import android.os.Bundle
import com.motorola.spaces.domain.model.Space as Space2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.motorola.database.datasource.SpacesDataSource
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.repository.repository.SpacesMapper as SpaceMapper
import com.motorola.repository.repository.SpacesMapper

class SpacesRepositoryImpl(
    private val dataSource: SpacesDataSource,
    private val spacesMapper: SpacesMapper,
    private val spaceMapper: SpaceMapper,
    private val broadcastSender: BroadcastSender,
) : SpacesRepository {
    /**
     * Each list the data source emits is mapped whole, so collectors get a fresh domain list on
     * every change.
     */
    override fun getSpaces(): Flow<List<Space2>> =
        dataSource.getSpaces().map { spacesMapper.toDomain(it) }

    /**
     * A missing row yields null without calling the mapper.
     */
    override suspend fun getSpace(id: Long): Space2? =
        dataSource.getSpace(id)?.let { spaceMapper.toDomain(it) }

    override suspend fun getAllowedApps(id: Long): List<String> =
        dataSource.getAllowedApps(id)

    override suspend fun getSpacesCount(): Int = dataSource.getSpacesCount()

    override suspend fun getSpacesByAllowedApp(appId: String): List<Space2> =
        spacesMapper.toDomain(dataSource.getSpacesByAllowedApp(appId))

    /**
     * The broadcast goes out only after the stored update returns; with notify false, only the row
     * changes.
     */
    override suspend fun update(space: Space2, notify: Boolean) {
        dataSource.update(spaceMapper.toModel(space))
        if (notify) {
            val bundle = Bundle()
            bundle.putString("moto_space_id", space.id.toString())
            broadcastSender.send(bundle, "remove_moto_space")
        }
    }

    override suspend fun delete(space: Space2) {
        dataSource.delete(space = spaceMapper.toModel(space))
        val bundle = Bundle()
        bundle.putString("moto_space_id", space.id.toString())
        broadcastSender.send(bundle, "remove_moto_space")
    }

    /**
     * Unlike delete, insert sends no broadcast.
     */
    override suspend fun insert(space: Space2) {
        dataSource.insert(space = spaceMapper.toModel(space))
    }
}
