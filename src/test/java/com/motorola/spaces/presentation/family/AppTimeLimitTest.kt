/*
 * Loads a child's three apps, limits one of them through ManageAppTimeViewModel.save(), then loads
 * a second list and checks its layout: a header, the limited app, a second header and the
 * remaining apps.
 */
package com.motorola.spaces.presentation.family

import android.content.Context
import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem.AppsItem
import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem.HeaderItem
import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.AppsTimeViewModel
import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.ManageAppTimeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An admin sets a daily limit on one of a child's apps through the app time editor's ViewModel on the Application's
 * graph; the app time list reads it back from the stand-in, under the header of the apps with a limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class AppTimeLimitTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminLimitsOneOfAChildsApps() {
        val koin = StandInGraph.start()
        val child = runBlocking { StandInGraph.childWithApps(koin, listOf("com.chat", "com.game", "com.maps")) }
        val context = koin.get<Context>()

        val list = koin.get<AppsTimeViewModel>()
        list.loadAppList(context, child)
        // Before any limit the list holds only the three apps, with no headers.
        waitFor { list.items.value?.size == 3 }
        val game = list.items.value!!.filterIsInstance<AppsItem>().single { it.packageName == "com.game" }
        assertEquals(false, game.hasLimit)

        val editor = koin.get<ManageAppTimeViewModel>().apply {
            memberId = child
            // The edited item is a copy of the listed one with limitMinutes set; memberId tells
            // the editor whose app it is.
            selectedApp = game.copy(limitMinutes = 90)
        }
        editor.save()
        waitFor { editor.saveResult.value != null }
        // The result's text is the assertion's message, so a failed save shows what came back.
        assertTrue(editor.saveResult.value.toString(), editor.saveResult.value is ApiResult.Success)

        val again = koin.get<AppsTimeViewModel>()
        again.loadAppList(context, child)
        // Three apps plus two headers make 5 items.
        waitFor { again.items.value?.size == 5 }
        val items = again.items.value!!
        assertEquals(HeaderItem(R.string.fragment_screen_time_app_header1), items[0])
        val limited = items[1] as AppsItem
        assertEquals("com.game" to 90L, limited.packageName to limited.limitMinutes)
        val h = context.getString(R.string.screen_app_hours_abbreviation)
        val min = context.getString(R.string.screen_app_minutes_abbreviation)
        // 90 minutes reads as 1 hour and 30 minutes, written with the localized abbreviations.
        assertEquals("1 $h 30 $min", limited.formattedLimit)
        assertEquals(HeaderItem(R.string.fragment_screen_time_app_header2), items[2])
        // The apps without a limit follow in the order chat, maps, named here by the last part of
        // their package.
        assertEquals(listOf("chat", "maps"), items.drop(3).map { (it as AppsItem).appName })
    }
}
