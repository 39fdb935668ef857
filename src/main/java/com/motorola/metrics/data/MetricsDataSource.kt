/*
 * Stores metric data as Gson JSON in the private "metric_preference" file: a map from attribute
 * name to daily count, one event schema, and an instance event map that is only read here. A mutex
 * serializes the read, increment and write in putDailyStatMetric and guards the schema read.
 * Clearing and schema writes are launched on a background IO scope, take no mutex, and are not
 * awaited by callers. Callers share one instance through getInstance.
 */
package com.motorola.metrics.data

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.util.Log
import com.google.gson.Gson as h_2
import com.motorola.metrics.models.DailyStatMetric
import com.motorola.metrics.models.MetricEvent
import com.google.gson.reflect.TypeToken as a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.metrics.common.LogConfig

class MetricsDataSource(application : Application) {
    companion object {
        var instance: MetricsDataSource? = null

        /**
         * Returns the stored instance once one exists, so later calls ignore their application
         * argument.
         */
        fun getInstance(application: Application): MetricsDataSource =
            instance ?: MetricsDataSource(application).also { instance = it }
    }

    private val sharedPref by lazy { application.getSharedPreferences("metric_preference", MODE_PRIVATE) }
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mutex = Mutex()

    /**
     * Increments the stored daily count for the given attribute name under the mutex.
     */
    suspend fun putDailyStatMetric(attrName: String): Boolean {
        mutex.withLock {
            // A missing map or key counts as 0, so for a map {"a": 2} attribute "a" gets old count
            // 2 and is written as 3, while a new attribute is written as 1.
            val old = getMetricMap()?.get(attrName)?.let { DailyStatMetric(attrName, it) } ?: DailyStatMetric(attrName, 0)
            // A null map starts empty, so the first increment creates the stored map.
            val newMetricMap = getMetricMap() ?: HashMap()
            newMetricMap[old.attrName] = old.count.plus(1)
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // re-read below already sees the new count.
            sharedPref.edit().putString("metric_map", h_2().toJson(newMetricMap)).apply()

            // Re-reads the stored map only to log the value that was actually saved.
            val new = getMetricMap()?.get(attrName)?.let { DailyStatMetric(attrName, it) } ?: DailyStatMetric(attrName, 0)
            val message = "Logged, attrName: $attrName, old:${old.count}, new: ${new.count}"
            if (LogConfig.isEnabled) Log.d(LogConfig.tag(), message)
            // Every path through the lock returns true.
            return true
        }
    }

    @JvmName("sharedPreferences")
    fun getSharedPref(): android.content.SharedPreferences = sharedPref

    fun getMetricMap(): HashMap<String, Int>? {
        // Gson returns null for a null string, so this method returns null until the first count
        // is stored or after a clear.
        val json = sharedPref.getString("metric_map", null)
        val type = object : a_2<HashMap<String, Int>>() {}.type
        return h_2().fromJson(json, type)
    }

    fun clearDailyStatMetrics() {
        // Runs without the mutex, so callers cannot tell when the key is gone.
        scope.launch {
            sharedPref.edit().remove("metric_map").apply()
        }
    }

    /******************************************************************
     * Instance Metrics Event Map
     ******************************************************************/

    fun getInstanceMetricsEventMap(): java.util.HashMap<String, MetricEvent> {
        val json = sharedPref.getString("instance_metrics_event_map", null)
        // An absent key gives an empty map, never null.
        return if(null == json) HashMap()
        else h_2().fromJson(json, object : a_2<HashMap<String, MetricEvent>>() {}.type)
    }

    /******************************************************************
     * Events
     ******************************************************************/

    suspend fun getEventSchema(): MetricEvent? {
        mutex.withLock {
            val json = sharedPref.getString("event", null)
            // A missing key also yields null, and a parse failure is logged and turned into null.
            return try {
                h_2().fromJson(json, MetricEvent::class.java)
            }
            catch (e: Exception) {
                e.printStackTrace()
                Log.e(LogConfig.tag(), "Error in getEventSchema for $json. Exception: $e")
                return null
            }
        }
    }

    fun putEventSchema(event: MetricEvent) {
        // Fire-and-forget, so a getEventSchema call right after this may still read the old value.
        scope.launch {
            sharedPref.edit().putString("event", h_2().toJson(event)).apply()
        }
    }
}
