// The service a (locked) boot resolves from Koin: in its own scope it brings back the monitoring the app keeps running.
package boot

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.motorola.spaces.manager.core.checkin.MonitoringComponent
import com.motorola.spaces.manager.monitor.KeepAliveWorkMonitor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent

/**
 * Starts background monitoring: start() first schedules the keep-alive worker, then tells each
 * MonitoringComponent that Koin knows of to begin.
 */
class LockedBootService(private val context: Context) : KoinComponent {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings,
     * and the field is exposed directly to Java callers.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun start() {
        // KEEP leaves an already scheduled work of this name untouched, so repeated start() calls
        // don't restart the 15-minute period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            KEEP_ALIVE_WORK,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<KeepAliveWorkMonitor>(15, TimeUnit.MINUTES).build()
        )
        getKoin().getAll<MonitoringComponent>().forEach { it.startMonitoring() }
    }

    companion object {
        const val KEEP_ALIVE_WORK = "keep_alive_work_monitor"
    }
}
