/*
 * Routes account broadcasts to the lazily injected service. A profile change refreshes the
 * profile, a portrait change refreshes the avatar, and a status broadcast is handled according to
 * its "status" string extra. Null intents, null actions and unknown actions do nothing.
 */
package com.motorola.spaces.auth.lenovoid.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.motorola.spaces.auth.lenovoid.receiver.LenovoIdService
import com.motorola.spaces.core.extensions.debug
import com.motorola.spaces.core.extensions.info
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LenovoIDUpdateReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Kept as Lazy so the service is resolved from Koin only when a matching broadcast first needs
     * it, not when the receiver is created.
     */
    private val lenovoIdServiceLazy: Lazy<LenovoIdService> = inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        debug { "Received a LenovoID broadcast $intent" }
        when (intent?.action) {
            LENOVOID_PROFILE_CHANGED,
            MOTOID_PORTRAIT_CHANGE,
            LENOVOID_STATUS_CHANGED,
            -> {
                // The outer when only filters down to the three known actions, and this inner when
                // picks the handler for each of them.
                when (intent.action) {
                    LENOVOID_PROFILE_CHANGED -> {
                        debug { "Received lenovoID profile change broadcast" }
                        lenovoIdServiceLazy.value.refreshProfile()
                    }
                    MOTOID_PORTRAIT_CHANGE -> {
                        debug { "Received lenovoID avatar change broadcast" }
                        lenovoIdServiceLazy.value.refreshAvatar()
                    }
                    LENOVOID_STATUS_CHANGED -> {
                        debug { "Received lenovoId auth broadcast" }
                        val status = intent.getStringExtra("status")
                        // Only "1" triggers logout. "2" is just logged, and a missing extra or any
                        // other value is ignored.
                        when (status) {
                            "1" -> {
                                info { "Received lenovoId logout broadcast" }
                                lenovoIdServiceLazy.value.logout()
                            }

                            "2" -> {
                                info { "Received lenovoId login broadcast" }
                            }
                        }
                    }
                }
            }
        }
    }

    private companion object {
        const val LENOVOID_PROFILE_CHANGED = "com.lenovo.lsf.MOTOID_PROFILE_CHANGED"
        const val LENOVOID_STATUS_CHANGED = "com.motorola.account.LENOVOUSER_STATUS"
        const val MOTOID_PORTRAIT_CHANGE = "com.lenovo.lsf.MOTOID_PORTRAIT_CHANGE"
    }
}
