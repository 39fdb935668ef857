// Stand-in for the family hub's managed-member calls (ServiceApi.kt), answered on familyhub.example by
// FamilyHubRole: each member's settings (age rating, automatic block, notify new apps, screen-time permission,
// screen time, bonus time, bedtimes) and apps, kept as sent; a setting never sent answers its empty value (a screen
// time never set is the whole day, as the child device reads an unset limit).
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ManagedRole {
    private val settings = mutableMapOf<Pair<Long, String>, JsonElement>()
    private val apps = mutableMapOf<Long, MutableMap<String, JsonObject>>()
    private val empty = mapOf(
        "age-rating" to """{"rating":null}""", "automatic-block" to """{"value":false}""",
        "notify-new-apps" to """{"value":false}""", "screen-time-permission" to """{"value":false}""",
        "screen-time" to """{"minutes":${FamilyHubRole.FULL_DAY}}""", "bonus-time" to """{"minutes":0}""", "bedtimes" to "[]",
        "policy/allowed-apps" to "{}", "policy/blocked-apps" to "{}",
    )

    /** Answers family/members/{memberId}/<setting> for a member of the caller's family. */
    @Synchronized
    fun handle(memberId: Long, setting: String, call: Call): Reply {
        val key = memberId to setting
        val memberApps = apps.getOrPut(memberId) { linkedMapOf() }
        val appScreenTime = Regex("^apps/([^/]+)/screen-time$").find(setting)?.groupValues?.get(1)
        val bedtimeId = Regex("^bedtimes/(\\d+)$").find(setting)?.groupValues?.get(1)?.toLong()
        return when {
            call.method == "GET" && setting == "apps" -> Reply(200, memberApps.values.toString())
            call.method == "PUT" && setting == "apps/status" -> {
                body(call).asJsonObject.getAsJsonArray("apps").map { it.asJsonObject }.forEach { status ->
                    val app = memberApps[status.get("packageName").asString] ?: return AuthRole.error(404, "appNotFound")
                    app.addProperty("isBlocked", status.get("isBlocked").asLong == 1L)
                }
                Reply(200)
            }
            call.method == "PUT" && appScreenTime != null -> {
                val app = memberApps[appScreenTime] ?: return AuthRole.error(404, "appNotFound")
                app.add("screenTimeInMinutes", body(call).asJsonObject.get("minutes"))
                Reply(200)
            }
            call.method == "POST" && setting == "bonus-time" -> {
                val minutes = (settings[key]?.asJsonObject?.get("minutes")?.asLong ?: 0) + body(call).asJsonObject.get("minutes").asLong
                settings[key] = JsonObject().apply { addProperty("minutes", minutes) }
                Reply(200)
            }
            call.method == "DELETE" && bedtimeId != null -> {
                val bedtimes = settings[memberId to "bedtimes"]?.asJsonArray ?: JsonArray()
                if (!bedtimes.removeAll { it.asJsonObject.get("id").asLong == bedtimeId }) AuthRole.error(404, "bedtimeNotFound")
                else Reply(200)
            }
            setting !in empty -> AuthRole.error(404, "notFound")
            call.method == "PUT" -> { settings[key] = body(call); Reply(200) }
            call.method == "GET" -> Reply(200, (settings[key] ?: JsonParser.parseString(empty.getValue(setting))).toString())
            else -> AuthRole.error(405, "methodNotAllowed")
        }
    }

    /** POST managed/apps from the member's own device: its installed apps join (or, add=false, leave) its list. */
    @Synchronized
    fun installedApps(memberId: Long, add: Boolean, call: Call): Reply {
        val memberApps = apps.getOrPut(memberId) { linkedMapOf() }
        body(call).asJsonObject.getAsJsonArray("apps").map { it.asJsonObject }.forEach { app ->
            val name = app.get("packageName").asString
            if (add) memberApps.putIfAbsent(name, app) else memberApps.remove(name)
        }
        return Reply(200)
    }

    private fun body(call: Call): JsonElement = JsonParser.parseString(call.body.ifBlank { "{}" })
}
