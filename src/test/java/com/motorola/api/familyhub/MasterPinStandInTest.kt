/*
 * Reads the master PIN for the signed-in family and checks that the hub accepts it and rejects a
 * different one. StandInGraph.logIn must run first, because the PIN data source uses the session
 * it stores.
 */
package com.motorola.api.familyhub

import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.repository.PinRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The master PIN the family hub gives validates and another does not. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class MasterPinStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun theMasterPinValidatesAndAnotherPinDoesNot() = runBlocking {
        val koin = StandInGraph.start()
        StandInGraph.logIn(koin)
        val pins = koin.get<PinRemoteDataSource>()

        val pin = ((pins.getMasterPin() as APIResult.Success).response as APIResponse.MasterPin).pin.toInt()
        assertEquals(APIResult.Success(null), pins.validateMasterPin(pin))
        // The wrong PIN is always distinct from the real one: 1000, unless the real PIN is 1000,
        // in which case it is 1001.
        assertEquals("invalidMasterPin", (pins.validateMasterPin(if (pin == 1000) 1001 else 1000) as APIResult.Failure).description)
    }
}
