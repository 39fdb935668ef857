package com.motorola.api.metrics

import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResult
import standin.MetricsRole
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Turning metrics on reaches the metrics opt-in server for this member. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class MetricsOptInStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun metricsOptInReachesTheMetricsServer() = runBlocking {
        val koin = StandInGraph.start()
        StandInGraph.logIn(koin)

        assertEquals(APIResult.Success(null), koin.get<RemoteMetricsDataSource>().setMetricsEnabled(true))
        assertEquals(true, MetricsRole.optIns.entries.last().value)
    }
}
