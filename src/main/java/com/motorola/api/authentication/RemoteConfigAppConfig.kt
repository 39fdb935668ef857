// AppConfig over the remote_config settings store that the first commit binds as AppConfig: its chosen cloud
// server, and its server-change observers, which tell the service providers to rebuild their Retrofit.
package com.motorola.api.authentication

import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.metrics.UrlObserver
import com.motorola.repository.model.remote.CloudServer
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource
import com.motorola.spaces.sharedprefs.datasource.ServerObserver
import kotlinx.coroutines.runBlocking

class RemoteConfigAppConfig(private val config: RemoteConfigDataSource) : AppConfig {

    override fun getCloudServer(): CloudServer = config.getCurrentCloudServer()

    override fun addServerUrlObserver(observer: ServerUrlObserver) = onServerChanged { observer.urlUpdated() }

    override fun addObserver(observer: UrlObserver) = onServerChanged { observer.urlUpdated() }

    override fun addRefreshListener(listener: RefreshListener) = onServerChanged { listener.onRefresh() }

    // No store of the app keeps a family alias; the pairing data carries none.
    override fun getFamilyAlias(): String? = null

    // setCurrentServer tells its observers after the new server is stored; each rebuild is done before it returns.
    private fun onServerChanged(block: suspend () -> Unit) = config.addObserver(object : ServerObserver {
        override fun onServerChanged() = runBlocking { block() }
    })
}
