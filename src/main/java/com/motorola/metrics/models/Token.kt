// Moto metrics SDK: the token metric uploads are authorised with, and when it expires (UTC milliseconds).
package com.motorola.metrics.models

data class Token(
    val type: TokenType,
    var value: String,
    val expiresAt: Long?,
)
