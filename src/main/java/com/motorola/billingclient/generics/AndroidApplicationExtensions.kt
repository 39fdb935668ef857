package com.motorola.billingclient.generics

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.motorola.billingclient.lenovoid.receiver.LenovoIDUpdateReceiver

object AndroidApplicationExtensions {
    private const val TAG = "AndroidApplicationExtensions"

    fun PackageManager.getAppInfo(
        name: String,
        flags: Long = PackageManager.GET_META_DATA.toLong(),
    ): ApplicationInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationInfo(name, PackageManager.ApplicationInfoFlags.of(flags))
        } else {
            @Suppress("DEPRECATION")
            getApplicationInfo(name, flags.toInt())
        }

    /**
     * Get meta data
     *
     * @param key the key used to store the value key
     * @return the value associated with the key, or null
     */
    fun Application.getMetaData(key: String): String? {
        val result =
            runCatching {
                packageManager
                    .getAppInfo(packageName)
                    .metaData
                    ?.getString(key)
            }
        result.onFailure { t ->
            GenericLogger.androidDefaultLogger.e(TAG, "Could not get $key metadata from $packageName!", t)
        }
        result.onSuccess {
            GenericLogger.androidDefaultLogger.d(TAG, "Success getting $key metadata: $it from $packageName!")
        }
        return result.getOrNull()
    }

    @JvmName("metaDataOf")
    fun getMetaData(application: Application, key: String): String? = application.getMetaData(key)

    /**
     * Register an IntentFilter for all versions.
     *
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter Selects the Intent broadcasts to be received.
     * @param flags RECEIVER_VISIBLE_TO_INSTANT_APPS, RECEIVER_EXPORTED, etc.
     *
     */
    fun Context.registerReceiverCompat(
        receiver: LenovoIDUpdateReceiver,
        filter: IntentFilter,
        flags: Int,
    ) {
        ContextCompat.registerReceiver(this, receiver, filter, flags)
    }
}
