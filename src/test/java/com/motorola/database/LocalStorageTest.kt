/*
 * Checks that data written through the Koin graph's stores outlives a rebuild of the graph. Each
 * test writes through one graph, calls StandInGraph.restart to get a new Koin instance, and reads
 * back through the returned one, which is why koin is a reassigned var. The first test covers a
 * Room space row, the PIN and two tokens. The second seeds the account store with ciphered tokens
 * and expects the rebuilt graph to serve them through TokenStore and FcmTokenSource.
 */
package com.motorola.database

import com.motorola.database.mapper.SpaceMapper
import com.motorola.database.model.Space
import com.motorola.database.model.Wallpaper
import com.motorola.repository.repository.TokenStore
import com.motorola.spaces.SpacesApplication
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import com.motorola.spaces.sharedprefs.datasource.PinLocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner

/** What the Application's stores save is read back after the Application is built again on the same files. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun spacePinAndTokenSurviveARestart() = runBlocking {
        // The first test takes the graph the Application already started rather than calling
        // StandInGraph.start.
        var koin = GlobalContext.get()
        val space = Space(name = "School", color = 3, allowedApps = listOf("com.a", "com.b"), wallpaper = Wallpaper.Predefined("sea"))
        // Room's DAOs refuse the main thread by default, so the insert runs on Dispatchers.IO. The
        // returned row id is what the later lookups and the expected copy use.
        val id = withContext(Dispatchers.IO) { koin.get<DatabaseProvider>().database.spaceDao().insert(koin.get<SpaceMapper>().toEntity(space)) }
        koin.get<PinLocalDataSource>().updatePIN("4711")
        koin.get<TokenStore>().updateAuthToken("signed-token")
        koin.get<TokenStore>().updateFamilyHubToken("hub-token")
        koin = com.motorola.api.StandInGraph.restart()

        val dao = koin.get<DatabaseProvider>().database.spaceDao()
        withContext(Dispatchers.IO) {
            // The stored entity must map back to the same Space with only the generated id filled
            // in, so the allowed apps and the predefined wallpaper both have to survive storage.
            assertEquals(space.copy(id = id), koin.get<SpaceMapper>().toSpace(dao.getById(id)!!))
            // A lookup by the second allowed app must return exactly the inserted space and
            // nothing else.
            assertEquals(listOf(id), dao.getSpacesByAllowedApp("com.b").map { it.id })
        }
        assertEquals("4711", koin.get<PinLocalDataSource>().getPIN())
        assertEquals("signed-token", koin.get<TokenStore>().getAuthToken())
        assertEquals("hub-token", koin.get<TokenStore>().readFamilyHubToken())
    }

    @Test
    fun tokensOfTheOldAccountStoreMoveToTheDataStoreKeysTheStoresRead() = runBlocking {
        var koin = com.motorola.api.StandInGraph.start()
        // A family hub session the old version kept in its account store, read at the next launch.
        com.motorola.api.StandInGraph.logIn(koin)
        // The hub token comes from a real log-in, so it is a value the restarted graph can accept.
        // Clearing TokenStore next leaves the account store entries as the source for the restart.
        val hubToken = koin.get<TokenStore>().readFamilyHubToken()!!
        koin.get<TokenStore>().clean()
        val cipher = koin.get<PinCipher>()
        // The values go in ciphered with the graph's PinCipher, the form the account store keeps
        // them in.
        koin.get<AccountStore>().putString("family_hub_token", cipher.encrypt(hubToken))
        koin.get<AccountStore>().putString("fcm_token", cipher.encrypt("old-fcm-token"))
        koin = com.motorola.api.StandInGraph.restart()

        assertEquals(hubToken, koin.get<TokenStore>().readFamilyHubToken())
        assertEquals("old-fcm-token", koin.get<FcmTokenSource>().getFCMTokenSent())
        // After the restart the old key reads as null, so the entry is moved rather than copied.
        assertNull(koin.get<AccountStore>().getString("family_hub_token"))
    }
}
