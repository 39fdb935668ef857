// Stand-in role for locationserver.example, the location server: members send their location with their family
// hub token, and family members' last locations are answered from what was sent. Paths as LocationService names them.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object LocationRole : Role {
    private val locations = mutableMapOf<Long, JsonObject>()

    @Synchronized
    override fun handle(call: Call): Reply {
        val session = FamilyHubRole.sessionOf(call.headers["authorization"]) ?: return AuthRole.error(401, "invalidToken")
        val path = call.path.substringAfter("location-server/", "")
        return when {
            call.method == "POST" && path == "locations" -> send(session, call.body)
            call.method == "GET" && path == "locations" -> members(session, call.query)
            call.method == "GET" && path == "locations/pending" -> Reply(200, """{"pending":false}""")
            else -> AuthRole.error(404, "notFound")
        }
    }

    // {location:"lat,lng", date, accuracy, batteryLevel} becomes the sender's last location.
    private fun send(session: FamilyHubRole.Session, body: String): Reply {
        val sent = JsonParser.parseString(body).asJsonObject
        val (lat, lng) = sent.get("location").asString.split(',').map { it.trim().toDouble() }
        locations[session.member.id] = JsonObject().apply {
            addProperty("latitude", lat)
            addProperty("longitude", lng)
            add("accuracy", sent.get("accuracy"))
            add("time", sent.get("date"))
            sent.get("batteryLevel")?.let { add("batteryLevel", it) }
        }
        return Reply(200)
    }

    // familyMembersIds="[1, 2]": ids outside the family come back as familyMemberNotFound, listed in extras.
    private fun members(session: FamilyHubRole.Session, query: String?): Reply {
        val ids = query.orEmpty().split('&').firstOrNull { it.startsWith("familyMembersIds=") }
            ?.let { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            ?.trim('[', ']')?.split(',')?.mapNotNull { it.trim().toLongOrNull() }
            ?: session.family.members.map { it.id }
        val unknown = ids.filter { id -> session.family.members.none { it.id == id } }
        if (unknown.isNotEmpty()) {
            return Reply(404, """{"error":{"code":404,"description":"familyMemberNotFound","extras":$unknown}}""")
        }
        val answer = ids.joinToString(",", "[", "]") { id ->
            val member = session.family.members.first { it.id == id }
            val location = locations[id]
            """{"familyMemberId":$id,"isSharing":${member.isSharingLocation || location != null},"location":${location ?: "null"}}"""
        }
        return Reply(200, answer)
    }
}
