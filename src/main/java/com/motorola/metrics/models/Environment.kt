// Moto metrics SDK: the metrics server environment the uploads go to, saved by name in the settings preferences.
package com.motorola.metrics.models

enum class Environment {
    DEVELOPMENT,
    STAGING,
    PRODUCTION,
}
