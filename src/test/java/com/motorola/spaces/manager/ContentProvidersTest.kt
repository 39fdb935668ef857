/*
 * Queries the app's two content providers from a background thread and checks their single-row
 * answers. From the remote provider it reads the do_supported flag, which follows the Remote
 * Config defaults and the PRC system property. From the spaces provider it reads the tile and
 * footer rules stored in the database of the Koin graph. query runs the resolver call on an
 * executor while the test thread keeps idling the main looper. tearDown restores false defaults,
 * resets system properties and stops the graph.
 */
package com.motorola.spaces.manager

import android.database.Cursor
import android.net.Uri
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.motorola.database.SpacesDatabase
import com.motorola.database.model.QSRuleEntity
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class ContentProvidersTest {
    @After
    fun tearDown() {
        // Puts both keys back to false so later tests do not inherit the true defaults set by the
        // first test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("remote_supported" to false, "do_supported" to false))
        ShadowSystemProperties.reset()
        StandInGraph.stop()
    }

    @Test
    fun remoteInfoAnswersDoSupportedOnADeviceThatQualifiesAndNotOnAPrcOne() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("remote_supported" to true, "do_supported" to true))
        assertEquals(1, doSupported())

        // Both Remote Config flags are still true, so only the ro.product.is_prc override turns
        // the answer from 1 to 0.
        ShadowSystemProperties.override("ro.product.is_prc", "true")
        assertEquals(0, doSupported())
    }

    @Test
    fun spacesProviderAnswersTheTileAndFooterRulesOfTheDatabase() {
        val rules = GlobalContext.get().get<SpacesDatabase>().qsRuleDao()
        // One rule of each kind is inserted. Each provider path must answer with exactly one row,
        // which query checks before reading the component column.
        runBlocking { rules.insertAll(listOf(QSRuleEntity(1, "tile", "a/.Tile", true, 3), QSRuleEntity(2, "footer", "a/.Footer", false, 1))) }

        assertEquals("a/.Tile", query("content://com.motorola.spaces.provider/qs_tile_rule") { it.getString(it.getColumnIndexOrThrow("component")) })
        assertEquals("a/.Footer", query("content://com.motorola.spaces.provider/qs_footer_rule") { it.getString(it.getColumnIndexOrThrow("component")) })
    }

    private fun doSupported(): Int =
        query("content://com.motorola.spaces.remoteprovider/remote_info") { it.getInt(it.getColumnIndexOrThrow("do_supported")) }

    // Another app's query arrives off the main thread; the main looper runs the Remote Config callbacks meanwhile.
    private fun <T> query(uri: String, read: (Cursor) -> T): T {
        val answer = Executors.newSingleThreadExecutor().submit<T> {
            RuntimeEnvironment.getApplication().contentResolver.query(Uri.parse(uri), null, null, null, null)!!.use {
                // Every answer must be exactly one row. read sees the cursor positioned on that
                // row, and use closes the cursor afterwards.
                assertEquals(1, it.count)
                it.moveToFirst()
                read(it)
            }
        }
        // Sleeping 10 ms between idles avoids a busy spin. The loop has no timeout, so a provider
        // that never answers hangs the test.
        while (!answer.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // get rethrows an assertion failure from the worker as an ExecutionException, so a wrong
        // row count still fails the test.
        return answer.get()
    }
}
