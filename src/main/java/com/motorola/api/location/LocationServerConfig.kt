// The location server's base URL for the cloud server the app is set to (LocationServer lists one per environment).
package com.motorola.api.location

import com.motorola.api.authentication.AppConfig
import com.motorola.api.location.model.LocationServer
import com.motorola.repository.model.remote.CloudServer

class LocationServerConfig(private val appConfig: AppConfig) : LocationConfig {
    override fun get(): String = when (appConfig.getCloudServer()) {
        CloudServer.TEST, CloudServer.DEVELOPMENT -> LocationServer.DEVELOPMENT
        CloudServer.STAGING -> LocationServer.STAGING
        CloudServer.PRODUCTION -> LocationServer.PRODUCTION
    }.url
}
