/*
 * Exercises SpacesRepository directly, with no screens. One test runs create, list, rename and
 * delete on a single space; the other checks that a photo wallpaper file is renamed after the id
 * of the space created with it. Lists are awaited with withTimeout, so a missing emission fails
 * after 5 s instead of hanging.
 */
package com.motorola.spaces.presentation.home

import com.motorola.api.StandInGraph
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.model.SpaceDetails
import com.motorola.spaces.domain.repository.SpacesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SpacesStoreTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun createListEditAndDeleteASpace() = runBlocking {
        val spaces = StandInGraph.start().get<SpacesRepository>()
        spaces.create(Space(name = "Study", apps = listOf("com.example.notes"), details = SpaceDetails(Wallpaper.Predefined("wp_2"))))

        // single fails unless exactly one space is stored.
        val listed = withTimeout(5000) { spaces.getSpaces().first { it.isNotEmpty() } }.single()
        assertEquals("Study", listed.name)
        assertEquals(Wallpaper.Predefined("wp_2"), listed.details.wallpaper)
        assertEquals(1, spaces.count())

        // getById reads the space back, so the rename is checked in storage, not on the copy
        // passed in.
        spaces.updateSpace(listed.copy(name = "Reading"), autoUpload = true)
        assertEquals("Reading", spaces.getById(listed.id)?.name)

        // Deletes the space as freshly read from the store.
        spaces.deleteSpace(spaces.getById(listed.id)!!)
        assertNull(spaces.getById(listed.id))
        assertEquals(0, spaces.count())
    }

    @Test
    fun aPhotoWallpaperIsRenamedAfterTheNewSpace() = runBlocking {
        val spaces = StandInGraph.start().get<SpacesRepository>()
        val dir = File(RuntimeEnvironment.getApplication().applicationInfo.dataDir, "wallpaper").apply { mkdirs() }
        // Three bytes are enough, as only the file's name and existence are checked.
        val photo = File(dir, "beach.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        spaces.create(Space(name = "Holiday", details = SpaceDetails(Wallpaper.MyPhotos(photo.path))))

        val stored = withTimeout(5000) { spaces.getSpaces().first { it.isNotEmpty() } }.single()
        val wallpaper = spaces.getById(stored.id)?.details?.wallpaper as Wallpaper.MyPhotos
        // beach.png is expected to end up as wallpaper/<id>.png, keeping its extension, and the
        // file must exist at that new path.
        assertTrue(wallpaper.filePath.endsWith("wallpaper/${stored.id}.png"))
        assertTrue(File(wallpaper.filePath).exists())
    }
}
