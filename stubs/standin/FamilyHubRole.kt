// Stand-in role for familyhub.example, the family hub whose URL the sign-in answers with: hands out a family hub
// token for a signed token, then keeps the signed-in user's family in memory (add, list, update, remove members,
// invitations, places, the master PIN, provisioned devices with the login each is made with, their screen time and
// the block state they report). The account a family is made for is its root; an invited person is listed as
// an inactive member (an administrator, or with isNew a monitored member) until they sign up with the invitation's code.
// Paths as the family hub's Retrofit services (FamilyHubServices.kt) name them.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object FamilyHubRole : Role {
    class Member(
        val id: Long,
        var firstName: String?,
        var lastName: String?,
        val role: String,
        val isUserOwner: Boolean,
        var isActive: Boolean = true,
        var isSharingLocation: Boolean = false,
        val imageUrl: String? = null,
        val email: String? = null,
    )

    class Family(val id: Long, val members: MutableList<Member> = mutableListOf(), val places: MutableMap<Long, JsonObject> = linkedMapOf()) {
        /** Provisioned devices: device id to the member it belongs to. */
        val devices = linkedMapOf<Long, Long>()
        /** Screen time (minutes) set for each provisioned device. */
        val screenTimes = mutableMapOf<Long, Long>()
        /** The login made with each provisioned device (user to password), which its device-policy app hands it as managed configuration. */
        val logins = mutableMapOf<Long, Pair<String, String>>()
        /** Whether each provisioned device last reported itself blocked ("1") or unblocked ("0"). */
        val blockStates = mutableMapOf<Long, String>()
    }

    /** An invitation sent from a family; the code reaches the invitee by mail (here: invitationCode). */
    class Invitation(val code: String, val email: String, val firstName: String?, val lastName: String?, val family: Family, val resentAt: Long? = null) {
        /** The inactive member the invitation is listed as. */
        lateinit var member: Member
    }

    private val memberships = mutableMapOf<AuthRole.Account, Session>()
    private val invitations = mutableMapOf<String, Invitation>()
    private val masterPins = mutableMapOf<Family, Pair<String, Long>>()
    private val pairingCodes = mutableMapOf<String, Session>()
    /** Who a family hub token was handed to: the family and the member the signed-in account is. */
    class Session(val family: Family, val member: Member)

    private val hubTokens = mutableMapOf<String, Session>()
    private var nextId = 0L
    private val gson = Gson()
    /** A screen time never set: the whole day, which the child side reads as no limit. */
    const val FULL_DAY = 24 * 60L

    /** The session a family hub token (with or without "Bearer ") stands for, for the other family hub servers. */
    @Synchronized
    fun sessionOf(token: String?): Session? = token?.let { hubTokens[it.removePrefix("Bearer ")] }

    @Synchronized
    override fun handle(call: Call): Reply {
        val bearer = call.headers["authorization"]?.removePrefix("Bearer ")
        if (call.method == "POST" && call.path == "/session/token") return familyHubToken(bearer)
        if (call.method == "POST" && call.path == "/pairing/verify") return verifyPairing(body(call))
        if (call.method == "POST" && call.path == "/pairing/status") return Reply(200)
        val session = bearer?.let { hubTokens[it] }
            // Subscribing to the family is signed with the sign-in's signed token, not a family hub token.
            ?: bearer?.takeIf { call.path.startsWith("/family/subscription") }?.let { AuthRole.accountOf(it) }?.let { membershipOf(it) }
            ?: return AuthRole.error(401, "invalidToken")
        val family = session.family
        val path = call.path.removePrefix("/")
        val placeId = Regex("^family/locations/(\\d+)$").find(path)?.groupValues?.get(1)?.toLong()
        val deviceId = Regex("^devices/(\\d+)$").find(path)?.groupValues?.get(1)?.toLong()
        val alertPlaceId = Regex("^family/locations/(\\d+)/alerts$").find(path)?.groupValues?.get(1)?.toLong()
        val alertId = Regex("^family/locations/alerts/(\\d+)$").find(path)?.groupValues?.get(1)?.toLong()
        val screenTimeDevice = Regex("^provisioned/devices/(\\d+)/screen-time$").find(path)?.groupValues?.get(1)?.toLong()
        val memberSetting = Regex("^family/members/(\\d+)/(.+)$").find(path)?.groupValues?.let { it[1].toLong() to it[2] }
        val memberId = Regex("^family/members/(\\d+)$").find(path)?.groupValues?.get(1)?.toLong()
        return when {
            call.method == "GET" && path == "family/members" -> listMembers(session, query(call)["id"])
            call.method == "POST" && path == "family/members/managed" -> addManaged(family, body(call))
            call.method == "PUT" && memberId != null -> updateMember(family, memberId, body(call))
            call.method == "DELETE" && memberId != null -> removeMember(family, memberId).also { reply ->
                if (reply.status == 200) invitations.values.removeIf { it.family == family && it.member.id == memberId }
            }
            call.method == "GET" && path == "family/devices" -> devices(family, query(call)["memberIds"])
            call.method == "POST" && path == "devices" -> createDevice(family, body(call))
            call.method == "DELETE" && deviceId != null ->
                if (family.devices.remove(deviceId) != null) Reply(200) else AuthRole.error(404, "deviceNotFound")
            call.method == "GET" && path == "family/locations" -> Reply(200, family.places.values.toString())
            call.method == "GET" && path == "family/locations/alerts/owner" -> ownerAlerts(session)
            call.method == "POST" && path == "family/locations/alerts/events" -> Reply(200)
            call.method == "POST" && alertPlaceId != null -> saveAlert(family, alertPlaceId, null, body(call))
            call.method == "PUT" && alertId != null -> family.places.entries
                .firstOrNull { place -> place.value.getAsJsonArray("alerts").any { it.asJsonObject.get("id").asLong == alertId } }
                ?.let { saveAlert(family, it.key, alertId, body(call)) } ?: AuthRole.error(404, "alertNotFound")
            call.method == "POST" && path == "family/locations" -> savePlace(family, null, body(call))
            call.method == "PUT" && placeId != null -> savePlace(family, placeId, body(call))
            call.method == "DELETE" && placeId != null ->
                if (family.places.remove(placeId) != null) Reply(200) else AuthRole.error(404, "locationNotFound")
            call.method == "PUT" && path == "session/push-token" -> Reply(200)
            call.method == "POST" && path == "session/token/partially-managed" ->
                "hub-${++nextId}".let { hubTokens[it] = session; Reply(200, """{"token":"$it","deviceHash":"device-${session.member.id}"}""") }
            call.method == "POST" && path == "family/subscription/invited" ->
                Reply(200, """{"familyId":${family.id},"familyMemberId":${session.member.id}}""")
            call.method == "POST" && path == "family/members/location-sharing" -> body(call).let { sharing ->
                val member = family.members.find { it.id == sharing.get("familyMemberId")?.asLong } ?: return AuthRole.error(404, "familyMemberNotFound")
                member.isSharingLocation = sharing.get("isSharing").asBoolean
                Reply(200)
            }
            call.method == "PUT" && screenTimeDevice != null -> if (screenTimeDevice in family.devices) {
                family.screenTimes[screenTimeDevice] = body(call).get("time").asLong
                Reply(200)
            } else AuthRole.error(404, "deviceNotFound")
            call.method == "GET" && path == "provisioned/device/screen-time" ->
                family.devices.entries.firstOrNull { it.value == session.member.id }
                    ?.let { Reply(200, """{"minutes":${family.screenTimes[it.key] ?: FULL_DAY}}""") } ?: AuthRole.error(404, "deviceNotFound")
            // Reports from devices and the family's Play Store policy: taken, nothing read back.
            call.method == "PUT" && path == "provisioned/device/block" ->
                family.devices.entries.firstOrNull { it.value == session.member.id }
                    ?.let { family.blockStates[it.key] = body(call).get("state").asString; Reply(200) } ?: AuthRole.error(404, "deviceNotFound")
            call.method == "PUT" && (path == "devices/current/info" || path == "family/policy/play-store" ||
                Regex("^(family/)?devices/\\d+/(info|root)$").matches(path)) -> Reply(200)
            call.method == "POST" && path == "managed/apps" -> ManagedRole.installedApps(session.member.id, query(call)["add"] != "false", call)
            memberSetting != null -> if (family.members.any { it.id == memberSetting.first }) ManagedRole.handle(memberSetting.first, memberSetting.second, call)
                else AuthRole.error(404, "familyMemberNotFound")
            call.method == "POST" && path == "family/invitations" -> invite(family, body(call))
            call.method == "POST" && path == "family/subscription" ->
                Reply(200, """{"familyId":${family.id},"familyMemberId":${session.member.id}}""")
            call.method == "GET" && path == "master-pin" -> masterPin(family)
            call.method == "POST" && path == "master-pin/validate" ->
                if (masterPins[family]?.takeIf { it.second > System.currentTimeMillis() }?.first == query(call)["pin"]) Reply(200)
                else AuthRole.error(400, "invalidMasterPin")
            call.method == "POST" && path == "session/logout" -> { hubTokens.remove(bearer); Reply(200) }
            else -> AuthRole.error(404, "notFound")
        }
    }

    // The signed token from the sign-in names the account; its family is made on first use, the account its owner.
    private fun familyHubToken(signedToken: String?): Reply {
        val account = signedToken?.let { AuthRole.accountOf(it) } ?: return AuthRole.error(401, "invalidToken")
        val session = membershipOf(account)
        val token = "hub-${++nextId}"
        hubTokens[token] = session
        return Reply(200, """{"token":"$token","deviceHash":"device-${session.member.id}"}""")
    }

    private fun membershipOf(account: AuthRole.Account) = memberships.getOrPut(account) {
        val owner = Member(++nextId, account.name, null, "ROOT", isUserOwner = true)
        Session(Family(++nextId).apply { members += owner }, owner)
    }

    // id is written as a list, "[1, 2]"; without it every member is listed. isUserOwner marks the asking member.
    private fun listMembers(session: Session, ids: String?): Reply {
        val wanted = ids?.trim('[', ']')?.split(',')?.mapNotNull { it.trim().toLongOrNull() }
        val members = session.family.members.filter { wanted == null || it.id in wanted }
        if (wanted != null && members.isEmpty()) return AuthRole.error(404, "familyMemberNotFound")
        return Reply(200, gson.toJsonTree(members).asJsonArray.onEach {
            it.asJsonObject.addProperty("isUserOwner", it.asJsonObject.get("id").asLong == session.member.id)
        }.toString())
    }

    private fun addManaged(family: Family, body: JsonObject): Reply {
        val member = Member(++nextId, body.text("firstName"), body.text("lastName"), "PARTIALLYMANAGED", isUserOwner = false)
        family.members += member
        pairingCodes["pair-${member.id}"] = Session(family, member)
        return Reply(200, """{"pairingCode":"pair-${member.id}","familyMemberId":${member.id}}""")
    }

    private fun updateMember(family: Family, id: Long, body: JsonObject): Reply {
        val member = family.members.find { it.id == id } ?: return AuthRole.error(404, "familyMemberNotFound")
        member.firstName = body.text("firstName") ?: member.firstName
        member.lastName = body.text("lastName") ?: member.lastName
        return Reply(200)
    }

    private fun removeMember(family: Family, id: Long): Reply =
        if (family.members.removeIf { it.id == id }) Reply(200) else AuthRole.error(404, "familyMemberNotFound")

    // A place keeps the body it was sent ({type, name, address}) with its id and alerts; names are unique in a family.
    private fun savePlace(family: Family, id: Long?, body: JsonObject): Reply {
        if (id != null && id !in family.places) return AuthRole.error(404, "locationNotFound")
        val name = body.text("name")
        if (family.places.any { it.key != id && it.value.text("name") == name }) return AuthRole.error(409, "locationAlreadyExists")
        val placeId = id ?: ++nextId
        family.places[placeId] = body.deepCopy().apply {
            addProperty("id", placeId)
            // The server answers every address part, empty when it was not given.
            val address = getAsJsonObject("address") ?: JsonObject().also { add("address", it) }
            listOf("street", "district", "number", "complement", "city", "state", "country", "zipcode")
                .forEach { if (address.get(it)?.isJsonNull != false) address.addProperty(it, "") }
            add("alerts", family.places[placeId]?.get("alerts") ?: com.google.gson.JsonArray())
        }
        return Reply(200, if (id == null) """{"id":$placeId}""" else "")
    }

    // managerProfileId resends the invitation of that member with a new code; else the invitee joins the list, inactive.
    private fun invite(family: Family, body: JsonObject): Reply {
        val email = body.text("email")?.takeIf { it.isNotBlank() } ?: return AuthRole.error(400, "invalidEmail")
        val resent = body.get("managerProfileId")?.takeUnless { it.isJsonNull }?.asLong
        val previous = invitations.values.firstOrNull { it.email == email && it.family == family }
        if (resent != null && previous?.member?.id != resent) return AuthRole.error(404, "invitationNotFound")
        if (resent == null && previous != null) return AuthRole.error(409, "invitationAlreadyExists")
        // One resend a minute: another is answered 429, too many requests.
        if (previous?.resentAt?.let { System.currentTimeMillis() - it < 60_000L } == true) return AuthRole.error(429, "tooManyRequests")
        val code = "invite-${++nextId}"
        invitations[code] = if (previous != null) {
            invitations.remove(previous.code)
            Invitation(code, email, previous.firstName, previous.lastName, family, System.currentTimeMillis()).apply { member = previous.member }
        } else {
            Invitation(code, email, body.text("firstName"), body.text("lastName"), family).apply {
                val role = if (body.get("isNew")?.asBoolean == true) "MONITOREDONLY" else "ADMINISTRATOR"
                member = Member(++nextId, firstName, lastName, role, isUserOwner = false, isActive = false, email = email)
                family.members += member
            }
        }
        return Reply(200)
    }

    /** The code of the invitation sent to this email, as the invitation mail would carry it. */
    @Synchronized
    fun invitationCode(email: String): String? = invitations.values.lastOrNull { it.email == email }?.code

    /** The invitation with this code for this email, for the authentication server's checks. */
    @Synchronized
    fun invitation(code: String, email: String?): Invitation? = invitations[code]?.takeIf { email == null || it.email == email }

    /** The invitee's account becomes the invited member, now active; the invitation is used up. */
    @Synchronized
    fun join(code: String, account: AuthRole.Account): Member? {
        val invitation = invitations.remove(code) ?: return null
        val member = invitation.member.apply { isActive = true }
        memberships[account] = Session(invitation.family, member)
        return member
    }

    // One PIN per family, made on first request and kept for ten minutes.
    private fun masterPin(family: Family): Reply {
        val pin = masterPins[family]?.takeIf { it.second > System.currentTimeMillis() }
            ?: ((1000..9999).random().toString() to System.currentTimeMillis() + 600_000L).also { masterPins[family] = it }
        // expirationTime: the seconds the PIN stays valid, as the PIN recovery screen counts them down.
        return Reply(200, """{"pin":"${pin.first}","expirationTime":${(pin.second - System.currentTimeMillis()) / 1000}}""")
    }

    // The child's device sends the pairing code the managed member was made with; it gets a signed token of its own
    // (the code is used up), with which it then asks for its family hub token like any signed-in device.
    private fun verifyPairing(body: JsonObject): Reply {
        val session = pairingCodes.remove(body.text("pairingCode").orEmpty()) ?: return AuthRole.error(404, "pairingCodeNotFound")
        val account = AuthRole.Account(session.member.firstName, null, null, "")
        memberships[account] = session
        return Reply(200, """{"signedToken":"${AuthRole.issue(account)}"}""")
    }

    // A provisioned device comes with a member of its own, named as the request says.
    private fun createDevice(family: Family, body: JsonObject): Reply {
        val member = Member(++nextId, body.text("familyMemberName"), null, "FULLYMANAGED", isUserOwner = false)
        family.members += member
        val id = ++nextId
        family.devices[id] = member.id
        val login = "device-$id" to "secret-$id"
        family.logins[id] = login
        val account = AuthRole.Account(member.firstName, null, null, login.second)
        AuthRole.addAccount(login.first, account)
        memberships[account] = Session(family, member)
        return Reply(200, """{"id":$id,"familyMemberId":${member.id},"isReachable":false}""")
    }

    /** A new parent's family with one provisioned device, made as the parent's app makes it (POST devices): the device's id and login. */
    @Synchronized
    fun provisionedDevice(name: String): Pair<Long, Pair<String, String>> {
        val family = membershipOf(AuthRole.Account("Parent", null, null, "")).family
        createDevice(family, JsonObject().apply { addProperty("familyMemberName", name) })
        val id = family.devices.keys.last()
        return id to family.logins.getValue(id)
    }

    private fun devices(family: Family, memberIds: String?): Reply {
        val wanted = memberIds?.trim('[', ']')?.split(',')?.mapNotNull { it.trim().toLongOrNull() }
        return Reply(200, family.devices.filter { wanted == null || it.value in wanted }.entries
            .joinToString(",", "[", "]") { """{"id":${it.key},"familyMemberId":${it.value},"isReachable":false}""" })
    }

    // An alert keeps the body it was sent ({familyMemberId, deviceId, hasAlertOnEnter, hasAlertOnExit, radius}).
    private fun saveAlert(family: Family, placeId: Long, id: Long?, body: JsonObject): Reply {
        val alerts = family.places[placeId]?.getAsJsonArray("alerts") ?: return AuthRole.error(404, "locationNotFound")
        val alertId = id ?: ++nextId
        alerts.removeAll { it.asJsonObject.get("id").asLong == alertId }
        alerts.add(body.deepCopy().apply { addProperty("id", alertId); addProperty("locationId", placeId) })
        return Reply(200, if (id == null) """{"id":$alertId}""" else "")
    }

    // The alerts set on the asking member, with their place's coordinates, for the member's own geofences.
    private fun ownerAlerts(session: Session): Reply = Reply(200, session.family.places.values.flatMap { place ->
        place.getAsJsonArray("alerts").map { it.asJsonObject }.filter { it.get("familyMemberId")?.takeUnless { id -> id.isJsonNull }?.asLong == session.member.id }
            .map { alert ->
                JsonObject().apply {
                    add("locationId", place.get("id"))
                    add("alertId", alert.get("id"))
                    add("coordinates", place.getAsJsonObject("address")?.get("coordinates"))
                    listOf("radius", "hasAlertOnEnter", "hasAlertOnExit").forEach { add(it, alert.get(it)) }
                }
            }
    }.toString())

    private fun body(call: Call): JsonObject = JsonParser.parseString(call.body.ifBlank { "{}" }).asJsonObject

    private fun query(call: Call): Map<String, String> = call.query.orEmpty().split('&').filter { '=' in it }
        .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
}
