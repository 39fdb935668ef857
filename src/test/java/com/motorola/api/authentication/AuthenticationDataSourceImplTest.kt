package com.motorola.api.authentication

import android.net.ConnectivityManager
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A request through the data source maps a success, a server error body and a missing connection to APIResult. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationDataSourceImplTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun mapsSuccessErrorBodyAndMissingConnection() = runBlocking {
        val dataSource = StandInGraph.start().get<AuthenticationDataSource>()

        // The cast fails the test with a ClassCastException if any other APIResult comes back.
        val success = dataSource.checkServiceAvailability("310260", "channel") as APIResult.Success
        assertEquals(true, (success.response as APIResponse.RemoteAvailability).value)

        val failure = dataSource.loginManagedAccount("nobody@mail.example", "secret") as APIResult.Failure
        assertEquals(404, failure.code)
        assertEquals("userNotFound", failure.description)

        // Both the default network and the active network info are cleared, so the data source
        // sees no connection and reports ConnectionFailure for the same call that succeeded above.
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        assertEquals(APIResult.ConnectionFailure, dataSource.checkServiceAvailability("310260", "channel"))
    }
}
