// A provisioned device's login, read from its managed configuration: the server, user and password, and when it was asked for.
package login

import com.motorola.repository.model.remote.CloudServer

data class DeviceLoginRequest(
    val cloudServer: CloudServer,
    val userName: String,
    val password: String,
    val timestamp: Long,
)
