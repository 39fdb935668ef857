package com.motorola.api.metrics

import androidx.work.Configuration
import androidx.work.WorkManager
import com.lenovo.lsf.metric.MetricUploadHelper
import com.motorola.api.StandInGraph
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.MetricsRole
import y8.MetricsApi

/** With the member's metrics consent on, a Lenovo ID metric goes through the Moto metrics SDK to the metrics server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class MetricsSdkUploadStandInTest {
    @After
    fun tearDown() {
        MetricsApi.instance = null
        StandInGraph.stop()
    }

    @Test
    fun aLenovoIdMetricReachesTheMetricsServer() = runBlocking {
        val koin = StandInGraph.start()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates content providers only when asked, so the manifest's WorkManager initializer does not run.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        koin.get<RemoteConfigDataSource>().setMetricsEnabled(true)
        // The app's start of Lenovo ID (AppLifecycleObserver.onCreate) starts the SDK's one instance.
        koin.get<LenovoIDAuthManager>().init()
        MetricUploadHelper.updateMetricToken("lenovo-st-1", null)
        val before = MetricsRole.events.size

        MetricUploadHelper.uploadMetricItemAsValue(app, "login_time", 42)

        val deadline = System.currentTimeMillis() + 10_000
        while (MetricsRole.events.size == before && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val (token, event) = MetricsRole.events.last()
        assertEquals("lenovo-st-1", token)
        assertEquals("login_time", event.getAsJsonArray("entries")[0].asJsonObject.get("name").asString)
        assertEquals("lenovoId", event.get("appId").asString)
    }
}
