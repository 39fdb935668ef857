// Moto metrics SDK: the kind of token metric uploads are authorised with; the first one is sent as a Bearer token,
// a Lenovo ID token is exchanged through the Lenovo ID repository before each upload.
package com.motorola.metrics.models

enum class TokenType {
    ACCESS_TOKEN,
    LENOVO_ID_TOKEN,
}
