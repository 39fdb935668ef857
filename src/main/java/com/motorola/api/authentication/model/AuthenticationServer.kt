// Base URLs of the authentication server, one per cloud environment (placeholder hosts).
package com.motorola.api.authentication.model

enum class AuthenticationServer(val url: String) {
    TEST("https://auth.example/test/"),
    DEVELOPMENT("https://auth.example/dev/"),
    STAGING("https://auth.example/stg/"),
    PRODUCTION("https://auth.example/"),
}
