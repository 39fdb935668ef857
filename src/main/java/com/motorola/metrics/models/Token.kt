// Moto metrics SDK: the token metric uploads are authorised with, and when it expires (UTC milliseconds).
package com.motorola.metrics.models

data class Token(
    val type: TokenType,
    val value: String,
    val expiresAt: Long?,
)
