// The app's server configuration as the API layer sees it: the chosen cloud server and the observers of its changes.
package com.motorola.api.authentication

import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.metrics.UrlObserver
import com.motorola.repository.model.remote.CloudServer

interface AppConfig {
    fun getCloudServer(): CloudServer
    fun addServerUrlObserver(observer: ServerUrlObserver)
    fun addObserver(observer: UrlObserver)
    fun addRefreshListener(listener: RefreshListener)
    fun getFamilyAlias(): String?
}
