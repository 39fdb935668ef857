// Stand-in role for the metrics hosts (metrics-server.example and the dev/stag ones): keeps each family hub
// token's opt-in status as sent to PUT metrics/opt-in (path as MetricsService names it), and the events the Moto
// metrics SDK posts to v2/events with its own token (path as its ApiService names it).
// checkin.example is the check-in client's server: the stand-in check-in client (CheckinEventWrapper) posts its
// events to v2/events too, authorised as the device.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object MetricsRole : Role {
    /** Opt-in status by service ("familyHub") and the member that sent it. */
    val optIns = mutableMapOf<Pair<String, Long>, Boolean>()

    /** Events the metrics SDK uploaded, by the token that authorised them. */
    val events = mutableListOf<Pair<String, JsonObject>>()

    @Synchronized
    override fun handle(call: Call): Reply {
        if (call.method == "POST" && call.path.endsWith("/v2/events")) {
            val token = call.headers["authorization"]?.takeIf { it.isNotBlank() } ?: return AuthRole.error(401, "invalidToken")
            events += token to JsonParser.parseString(call.body).asJsonObject
            return Reply(200, "{}")
        }
        val session = FamilyHubRole.sessionOf(call.headers["authorization"]) ?: return AuthRole.error(401, "invalidToken")
        if (call.method != "PUT" || !call.path.endsWith("/metrics/opt-in")) return AuthRole.error(404, "notFound")
        val body = JsonParser.parseString(call.body).asJsonObject
        optIns[body.get("service").asString to session.member.id] = body.get("optInStatus").asBoolean
        return Reply(200)
    }
}
