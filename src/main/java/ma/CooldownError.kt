// The auth server refused to send another code yet: [seconds] to wait before asking again.
package ma

data class CooldownError(val seconds: Long)
