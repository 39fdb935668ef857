package com.motorola.api.http

/**
 * The one setting that points the code's placeholder hosts (*.example) at a server of this machine: when the
 * system property "spaces.server" holds a base URL (http://127.0.0.1:8080), https://auth.example/dev/ becomes
 * http://127.0.0.1:8080/auth.example/dev/. Unset, URLs stay as they are.
 */
object ServerOverride {
    const val PROPERTY = "spaces.server"
    private val placeholder = Regex("^https?://([^/]+\\.example)(/.*)?$")

    @JvmStatic
    fun apply(url: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        val match = placeholder.find(url) ?: return url
        return server + "/" + match.groupValues[1] + match.groupValues[2].ifEmpty { "/" }
    }
}
