/*
 * Connects the local counters to the platform check-in provider. scheduleCheckin runs on each
 * counted event. Without the check-in permission it clears the stored counters; otherwise it
 * schedules CheckinSchedulerService. publishEvents copies key and value entries into one
 * DailyStats event and publishes it through the content resolver.
 */
package com.motorola.spaces.manager.core.checkin

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.util.Log
import com.motorola.android.checkin.provider.CheckinEventWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class CheckinProcessor : KoinComponent {

    companion object {
        /**
         * Shared by the whole process, so only the first scheduling passes true unless userAction
         * is set.
         */
        private var firstRun = true

        fun scheduleCheckin(context: Context, userAction: Boolean) {
            val datastore: CheckinDatastore = GlobalContext.get().get()
            val hasPermission = context.packageManager.checkPermission(
                "com.motorola.permission.ACCESS_CHECKIN",
                context.packageName
            ) == PERMISSION_GRANTED
            if (!hasPermission) {
                // Counters are discarded rather than kept while they cannot be published.
                datastore.clearAll()
                return
            }

            CheckinSchedulerService.schedule(
                context,
                firstRun || userAction
            )

            firstRun = false
        }

        @JvmStatic
        fun publishEvents(context: Context, iterator: Iterator<CheckinEntry>): Boolean {
            val checkinWrapper = CheckinEventWrapper(
                "MOT_SPACES",
                "DailyStats",
                "1.0"
            )

            // Any RuntimeException while setting values or publishing returns false. Entries
            // already read from the iterator are consumed in both cases.
            val success = try {
                while (iterator.hasNext()) {
                    with(iterator.next()) {
                        checkinWrapper.setValue(key(), value())
                    }
                }

                checkinWrapper.publish(context.contentResolver)
                true
            } catch (e: RuntimeException) {
                Log.e(
                    "SP.Spaces",
                    "writeCheckIn, SendDataToCheckin failed", e
                )
                false
            }

            return success
        }
    }

    private val eventHandler: CheckinEventHandler by inject()

    private val datastore: CheckinDatastore by inject()
}
