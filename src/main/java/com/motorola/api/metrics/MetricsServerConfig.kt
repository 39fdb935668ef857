// The metrics opt-in server's base URL for the cloud server the app is set to (MetricsServer lists one per environment).
package com.motorola.api.metrics

import com.motorola.api.authentication.AppConfig
import com.motorola.repository.model.remote.CloudServer
import com.motorola.spaces.sharedprefs.model.MetricsServer

class MetricsServerConfig(private val appConfig: AppConfig) : MetricsConfig {
    override fun get(): String = MetricsServer.valueOf(appConfig.getCloudServer().name).url
}
