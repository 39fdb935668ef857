// Moto metrics SDK: why the metrics server refused an uploaded event.
package com.motorola.metrics.repository

data class PostResult(val code: Int?, val description: String?)
