/*
 * Marks com.chat and com.game blocked on the loaded items themselves, saves for the child, then
 * loads a second BlockAppsViewModel and reads which apps come back blocked.
 */
package com.motorola.spaces.presentation.family

import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An admin blocks two of a child's apps through the block-apps ViewModel on the Application's graph; a fresh screen reads them back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class BlockAppsTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminBlocksTwoOfAChildsApps() {
        val koin = StandInGraph.start()
        val child = runBlocking { StandInGraph.childWithApps(koin, listOf("com.chat", "com.game", "com.maps")) }

        val screen = koin.get<BlockAppsViewModel>()
        screen.loadAppList(child)
        waitFor { screen.appListData.value?.size == 3 }
        // blocked is set directly on the items the ViewModel holds; saveChanges is then called
        // with autoBlock off and notifyNewApps on.
        screen.appListData.value!!.filter { it.packageName != "com.maps" }.forEach { it.blocked = true }
        screen.saveChanges(autoBlock = false, notifyNewApps = true, profileId = child)
        // Either outcome ends the wait, so an error reaches the assertion below instead of
        // stalling.
        waitFor { screen.saveSuccessData.value == true || screen.errorData.value != null }
        assertEquals(true, screen.saveSuccessData.value)

        val again = koin.get<BlockAppsViewModel>()
        again.loadAppList(child)
        waitFor { again.appListData.value?.size == 3 }
        // Only the two marked apps come back blocked, in list order.
        assertEquals(listOf("com.chat", "com.game"), again.appListData.value!!.filter { it.blocked }.map { it.packageName })
    }
}
