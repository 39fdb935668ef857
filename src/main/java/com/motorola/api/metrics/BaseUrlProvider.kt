// Gives the current base URL of the location and metrics servers.
package com.motorola.api.metrics

interface BaseUrlProvider {
    fun get(): String
}
