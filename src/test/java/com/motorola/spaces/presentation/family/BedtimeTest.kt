package com.motorola.spaces.presentation.family

import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.spaces.presentation.ui.family.time.bedtime.BedtimeItem
import com.motorola.spaces.presentation.ui.family.time.bedtime.ManageBedtimeUiState
import com.motorola.spaces.presentation.ui.family.time.bedtime.ManageBedtimeViewModel
import com.motorola.spaces.presentation.ui.family.time.weekday.DayItem
import java.time.DayOfWeek
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A child's bedtime set through the bedtime screen's ViewModel on the Application's graph, read back from the stand-in family hub. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class BedtimeTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * The child's id is the familyId of the managed member data the hub returns, and it becomes
     * the screen's bedtimeId.
     */
    private fun child(koin: Koin): Long = runBlocking {
        val hub = StandInGraph.logIn(koin)
        ((hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData).familyId!!
    }

    /**
     * daysEnabled has one DayItem for each of the seven days, enabled only for the days passed;
     * with none passed, all seven are off.
     */
    private fun schoolNights(vararg days: DayOfWeek) = BedtimeItem(
        daysEnabled = DayOfWeek.values().map { DayItem(it, it in days) },
        fromHour = 21, fromMinute = 30, toHour = 7, toMinute = 0, title = "School nights",
    )

    /**
     * Sets bedtimeId to the child before the screen saves or loads anything.
     */
    private fun bedtimeScreen(koin: Koin, child: Long) = koin.get<ManageBedtimeViewModel>().also { it.bedtimeId = child }

    @Test
    fun anAdminSetsAChildsBedtimeAndFindsItAgain() {
        val koin = StandInGraph.start()
        val child = child(koin)
        val screen = bedtimeScreen(koin, child)
        screen.saveItem(schoolNights(DayOfWeek.MONDAY, DayOfWeek.TUESDAY))
        waitFor { screen.uiStateView.value is ManageBedtimeUiState.Created }
        assertTrue(screen.uiStateView.value is ManageBedtimeUiState.Created)

        // A fresh screen reads what the family hub keeps.
        val again = bedtimeScreen(koin, child)
        again.loadBedtimeItems()
        waitFor { again.uiStateView.value is ManageBedtimeUiState.Loaded }
        val kept = (again.uiStateView.value as ManageBedtimeUiState.Loaded).items.single()
        // The times come back as 21, 30, 7 and 0: an end hour below the start hour is kept as
        // given.
        assertEquals(listOf(21, 30, 7, 0), listOf(kept.fromHour, kept.fromMinute, kept.toHour, kept.toMinute))
        // After loading, selectedDays holds the two enabled days in week order.
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY), again.selectedDays)
    }

    @Test
    fun aBedtimeWithoutDaysIsRefused() {
        val koin = StandInGraph.start()
        val child = child(koin)
        val screen = bedtimeScreen(koin, child)
        screen.saveItem(schoolNights())
        // Waits for any Failure, then checks that it is the Error case.
        waitFor { screen.uiStateView.value is ManageBedtimeUiState.Failure }
        assertTrue(screen.uiStateView.value is ManageBedtimeUiState.Failure.Error)

        val again = bedtimeScreen(koin, child)
        again.loadBedtimeItems()
        waitFor { again.uiStateView.value is ManageBedtimeUiState.Loaded }
        // The refused save left nothing on the hub.
        assertEquals(emptyList<BedtimeItem>(), (again.uiStateView.value as ManageBedtimeUiState.Loaded).items)
    }
}
