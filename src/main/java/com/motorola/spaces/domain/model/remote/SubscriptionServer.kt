package com.motorola.spaces.domain.model.remote

/**
 * Names the four server environments, sandbox through production, that a subscription can target.
 */
enum class SubscriptionServer {
    SANDBOX,
    DEVELOPMENT,
    STAGING,
    PRODUCTION,
}
