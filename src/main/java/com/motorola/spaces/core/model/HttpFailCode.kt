package com.motorola.spaces.core.model

/**
 * Represents the reason why the HTTP request failed
 */
enum class HttpFailCode(val code: Int) {
    INVALID_REQUEST(400), UNAUTHORIZED(401), FORBIDDEN(403), BAD_REQUEST(
        404
    ),
    REQUEST_TIMEOUT(408), CONFLICT(409), TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500), INTERNAL_ERROR(-1);
}
