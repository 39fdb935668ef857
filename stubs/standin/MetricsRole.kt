// Stand-in role for the metrics hosts (metrics-server.example and the dev/stag ones): keeps each family hub
// token's opt-in status as sent to PUT metrics/opt-in. Path as MetricsService names it.
package standin

import com.google.gson.JsonParser

object MetricsRole : Role {
    /** Opt-in status by service ("familyHub") and the member that sent it. */
    val optIns = mutableMapOf<Pair<String, Long>, Boolean>()

    @Synchronized
    override fun handle(call: Call): Reply {
        val session = FamilyHubRole.sessionOf(call.headers["authorization"]) ?: return AuthRole.error(401, "invalidToken")
        if (call.method != "PUT" || !call.path.endsWith("/metrics/opt-in")) return AuthRole.error(404, "notFound")
        val body = JsonParser.parseString(call.body).asJsonObject
        optIns[body.get("service").asString to session.member.id] = body.get("optInStatus").asBoolean
        return Reply(200)
    }
}
