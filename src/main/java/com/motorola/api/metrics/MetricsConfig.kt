// The base URL of the metrics opt-in server for the chosen cloud server; MetricsServiceProvider asks it.
package com.motorola.api.metrics

interface MetricsConfig : BaseUrlProvider
