// The cloud environment the app talks to; AuthenticationServiceProvider picks the auth server from it.
package com.motorola.repository.model.remote

enum class CloudServer {
    TEST,
    DEVELOPMENT,
    STAGING,
    PRODUCTION,
}
