// Test stand-in for the family hub (host familyhub.example) until the api role is in this branch: sessions,
// tokens and members live in memory and each answer comes from what earlier requests built.
package com.motorola.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import standin.Call
import standin.Reply
import standin.Role

object FamilyHubTestRole : Role {
    private val gson = Gson()
    private val sessions = mutableMapOf<String, String>() // device hash -> valid family hub token
    private val members = mutableListOf<Map<String, Any?>>()
    private var next = 1
    var refreshes = 0
        private set
    val tokensSeen = mutableListOf<String>()

    @Synchronized
    fun reset() {
        sessions.clear(); members.clear(); next = 1; refreshes = 0; tokensSeen.clear()
    }

    /** The server rotates its keys: every token it gave stops being valid, the sessions stay. */
    @Synchronized
    fun expireTokens() = sessions.keys.forEach { sessions[it] = "" }

    /** The server ends every session: neither the tokens nor the device hashes are known any more. */
    @Synchronized
    fun endSessions() = sessions.clear()

    @Synchronized
    override fun handle(call: Call): Reply {
        if (call.method == "POST" && call.path == "/session/token") return token(call)
        val bearer = call.headers["authorization"].orEmpty().removePrefix("Bearer ")
        tokensSeen += bearer
        if (bearer.isEmpty() || bearer !in sessions.values) return error(401, "unauthorized")
        return when {
            call.method == "GET" && call.path == "/family/members" -> Reply(200, gson.toJson(members))
            call.method == "POST" && call.path == "/family/members/managed" -> {
                val firstName = gson.fromJson(call.body, JsonObject::class.java).get("firstName").asString
                val id = (next++).toLong()
                members += member(id, firstName, "PARTIALLYMANAGED", owner = false)
                Reply(200, """{"pairingCode":"P$id","familyMemberId":$id}""")
            }
            call.method == "GET" && call.path == "/family/devices" -> Reply(200, "[]")
            call.method == "POST" && call.path == "/session/logout" -> {
                sessions.values.removeAll { it == bearer }
                Reply(200)
            }
            else -> error(404, "notFound")
        }
    }

    // A signed-in user gets a session; a known device hash renews its session's token.
    private fun token(call: Call): Reply {
        if (call.headers["authorization"].isNullOrBlank()) return error(401, "unauthorized")
        val hash = gson.fromJson(call.body, JsonObject::class.java).get("sessionToken")
            ?.takeUnless { it.isJsonNull }?.asString
        if (hash != null && hash !in sessions) return error(401, "unauthorized")
        if (hash != null) refreshes++
        val deviceHash = hash ?: "device-${next++}"
        if (members.isEmpty()) members += member((next++).toLong(), "Admin", "ADMINISTRATOR", owner = true)
        val token = "fh-${next++}"
        sessions[deviceHash] = token
        return Reply(200, """{"token":"$token","deviceHash":"$deviceHash"}""")
    }

    private fun member(id: Long, name: String, role: String, owner: Boolean) = mapOf(
        "id" to id, "firstName" to name, "lastName" to null, "role" to role, "isActive" to true,
        "isUserOwner" to owner, "isSharingLocation" to false, "imageUrl" to null, "deviceInformation" to null,
    )

    private fun error(code: Int, description: String) =
        Reply(code, """{"error":{"code":$code,"description":"$description"}}""")
}
