package com.motorola.billingclient.lenovoid.listeners

import android.app.Application
import com.motorola.billingclient.generics.GenericLogger
import com.motorola.billingclient.lenovoid.implementation.LenovoIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Listener for LenovoID broadcasts.
 * - To be notified of logout.
 * - To be notified when user has changed avatar.
 * - To be notified when user has changed profile.
 */
interface LenovoIDBroadcastListener {
    /**
     * Listens to LenovoID logout broadcasts.
     */
    fun onLogoutBroadcast()

    /**
     * Listens to LenovoID avatar broadcasts.
     */
    fun onAvatarChangeBroadcast()

    /**
     * Listens to LenovoID profile broadcasts.
     */
    fun onProfileChangeBroadcast()

    companion object {
        private const val TAG = "LenovoIDBroadcastListener"

        /**
         * Return a LenovoIDBroadcastListener
         */
        @JvmStatic
        val Application.lenovoIdBroadcastListener: LenovoIDBroadcastListener
            get() = getInstance(this)

        @JvmName("lenovoIdBroadcastListenerOf")
        fun getLenovoIdBroadcastListener(application: Application): LenovoIDBroadcastListener =
            application.lenovoIdBroadcastListener

        /**
         * Return a LenovoIDBroadcastListener
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(
            application: Application,
            apiKey: String? = null,
            backgroundCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
            logger: GenericLogger = GenericLogger.androidDefaultLogger,
            logTag: String = TAG
        ): LenovoIDBroadcastListener = LenovoIdClient(
            application = application,
            backgroundCoroutineDispatcher = backgroundCoroutineDispatcher,
            realmId = apiKey,
            logger = logger,
            logTag = logTag
        )
    }
}
