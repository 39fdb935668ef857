/*
 * Keeps spaces in a database DAO in step with the Space model, using spaceMapper to convert both
 * ways. A collector started at construction copies the DAO's spaces flow into a state flow that
 * callers observe. One-shot reads and writes switch to the IO dispatcher. Insert and delete also
 * manage photo wallpaper files: insert renames the file after the new row id and stores the new
 * path, while delete passes the file path to WallpaperImagesProvider.deleteFile.
 */
package com.motorola.database.datasource

import android.util.Log

import com.motorola.database.DatabaseProvider
import com.motorola.database.model.Wallpaper
import com.motorola.database.model.Space
import com.motorola.spaces.core.providers.WallpaperImagesProvider


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.motorola.database.mapper.SpaceMapper

internal class SpacesDataSourceImpl(
    databaseProvider: DatabaseProvider,
    private val spaceMapper: SpaceMapper,
    private val wallpaperImages: WallpaperImagesProvider
) : SpacesDataSource {

    private val spaceDao = databaseProvider.database.spaceDao()
    /**
     * Starts empty, so observers see an empty list until the first DAO emission has been mapped.
     */
    private val spacesFlow = MutableStateFlow<List<Space>>(emptyList())

    init {
        // The scope is not kept anywhere, so this collection runs for as long as the DAO flow
        // keeps emitting.
        CoroutineScope(Dispatchers.IO).launch {
            // distinctUntilChanged skips mapping when the DAO re-emits an equal entity list.
            spaceDao.getSpacesFlow().distinctUntilChanged().map { spaceMapper.toSpaces(it) }.collect { spaces ->
                spacesFlow.value = spaces
            }
        }
    }

    override fun getSpacesFlow(): StateFlow<List<Space>> {
        return spacesFlow
    }

    override suspend fun getSpace(id: Long): Space? {
        return withContext(Dispatchers.IO) {
            spaceDao.getById(id)?.let { spaceMapper.toSpace(it) }
        }
    }

    override suspend fun getSpaceAllowedApps(id: Long): List<String> {
        return withContext(Dispatchers.IO) {
            // A missing id gives an empty list, the same result as a space with no allowed apps.
            spaceDao.getById(id)?.allowedApps ?: emptyList()
        }
    }

    override suspend fun getSpacesCount(): Int {
        return withContext(Dispatchers.IO) {
            spaceDao.count()
        }
    }

    override suspend fun getSpacesByAllowedApp(packageName: String): List<Space> {
        return withContext(Dispatchers.IO) {
            spaceDao.getSpacesByAllowedApp(packageName).let { spaceMapper.toSpaces(it) }
        }
    }

    override suspend fun insert(space: Space) = withContext(Dispatchers.IO) {
        val spaceEntity = spaceMapper.toEntity(space)
        // The generated row id becomes the photo file's new name; for example, row id 7 gives the
        // name "7".
        val id = spaceDao.insert(spaceEntity)
        Log.i("SP.Spaces", "Space inserted - $spaceEntity")

        // The photo wallpaper file is renamed after the new row id
        (spaceEntity.launcherSettings.wallpaper as? Wallpaper.MyPhotos)?.let { myPhotos ->
            val newFileName = id.toString()
            val newFilePath = wallpaperImages.updateFilename(myPhotos.filePath, newFileName)
            // A null path means the rename gave no new path, so the row keeps the old file path.
            if (newFilePath != null) {
                // The copy takes the generated id so that update targets the row just inserted.
                val updatedSpace = spaceEntity.copy(
                    id = id,
                    launcherSettings = spaceEntity.launcherSettings.copy(
                        wallpaper = Wallpaper.MyPhotos(filePath = newFilePath)
                    )
                )
                spaceDao.update(updatedSpace)
            }
        }
        return@withContext
    }

    override suspend fun delete(space: Space) = withContext(Dispatchers.IO) {
        val spaceEntity = spaceMapper.toEntity(space)
        spaceDao.delete(spaceEntity)

        // The path comes from the passed-in space, not from the row that was just deleted.
        val wallpaper = spaceEntity.launcherSettings.wallpaper
        if (wallpaper is Wallpaper.MyPhotos) {
            WallpaperImagesProvider.deleteFile(wallpaper.filePath)
        }
    }

    override suspend fun update(space: Space) = withContext(Dispatchers.IO) {
        // Shadows the parameter, so from here space is the entity that is written and logged.
        val space = spaceMapper.toEntity(space)
        spaceDao.update(space)
        Log.i("SP.Spaces", "Space updated - $space")
        return@withContext
    }

}
