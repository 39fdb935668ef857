// Stand-in role for auth.example, the authentication server: sign-up creates an account in memory, sign-in
// checks it and hands out a signed token plus the family hub's base URL; invited members sign up with the
// family hub's invitation code; a federated sign-up or sign-in (a Lenovo ID service ticket in the `federatedtoken` or
// `sessiontoken` header) names the Lenovo ID account the ticket was issued to, which LenovoIdRole tells; sign-up and a password-recovery request each "mail" a code (kept in `codes`, the
// stand-in's mailbox) that activation and recovery verification check. Paths as AuthenticationApi names them.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object AuthRole : Role {
    /** The family hub base URL a sign-in answers with; a placeholder host the app points at this server. */
    const val FAMILY_HUB_URL = "https://familyhub.example/"

    class Account(val name: String?, val email: String?, val phoneNumber: String?, val secret: String, val lenovoId: String? = null)

    private val accounts = mutableMapOf<String, Account>()
    private val signedTokens = mutableMapOf<String, Account>()
    private var issued = 0

    /** The last code "mailed" to each account (email or phone): on sign-up the activation code, then a recovery code. */
    val codes = mutableMapOf<String, String>()

    /** The account a signed token was issued to, for the family hub role. */
    @Synchronized
    fun accountOf(signedToken: String): Account? = signedTokens[signedToken]

    @Synchronized
    override fun handle(call: Call): Reply {
        val path = call.path.substringAfter("auth-server/", "")
        return when {
            call.method == "POST" && path == "sign/up" -> signUp(call)
            call.method == "POST" && path == "sign/in" -> signIn(call)
            call.method == "POST" && path == "invitations/validate" -> validateInvitation(call)
            call.method == "POST" && path == "sign/up/invited" -> signUpInvited(call)
            call.method == "POST" && path == "token/refresh" -> refresh(call)
            call.method == "POST" && path.startsWith("sign/up/activation/") -> checkCode(call, path.substringAfterLast('/'), "{}")
            call.method == "POST" && path == "password/recovery" -> mailCode(call)
            call.method == "POST" && path == "password/recovery/verification" ->
                checkCode(call, JsonParser.parseString(call.body).asJsonObject.text("token").orEmpty(), null)
            call.method == "GET" && path.startsWith("services/") && path.endsWith("/availability") -> Reply(200, """{"value":true}""")
            else -> error(404, "notFound")
        }
    }

    private fun signUp(call: Call): Reply {
        val body = JsonParser.parseString(call.body).asJsonObject
        val email = body.text("email")
        val phone = body.text("phoneNumber")
        val key = email ?: phone ?: return error(400, "invalidUser")
        // A federated sign-up carries a Lenovo ID ticket in the header, a plain one its password in the body.
        val lenovoId = call.headers["federatedtoken"]?.takeIf { it.isNotEmpty() }
            ?.let { LenovoIdRole.userIdOf(it) ?: return error(401, "invalidToken") }
        if (key in accounts || (lenovoId != null && accounts.values.any { it.lenovoId == lenovoId })) return error(409, "userAlreadyExists")
        val account = Account(body.text("name"), email, phone, body.text("password").orEmpty(), lenovoId)
        accounts[key] = account
        codes[key] = "${100000 + accounts.size}"
        return session(account)
    }

    private fun signIn(call: Call): Reply {
        val body = JsonParser.parseString(call.body).asJsonObject
        // A federated sign-in: the account that the Lenovo ID account of the ticket signed up.
        val ticket = call.headers["federatedtoken"]?.takeIf { it.isNotEmpty() } ?: call.headers["sessiontoken"]?.takeIf { it.isNotEmpty() }
        if (ticket != null) {
            val lenovoId = LenovoIdRole.userIdOf(ticket) ?: return error(401, "invalidToken")
            return session(accounts.values.firstOrNull { it.lenovoId == lenovoId } ?: return error(404, "userNotFound"))
        }
        val account = accounts[body.text("username").orEmpty()] ?: return error(404, "userNotFound")
        if (account.lenovoId != null || account.secret != body.text("password")) return error(401, "invalidCredentials")
        return session(account)
    }

    private fun validateInvitation(call: Call): Reply {
        val body = JsonParser.parseString(call.body).asJsonObject
        val invitation = FamilyHubRole.invitation(body.text("invitationCode").orEmpty(), body.text("email"))
            ?: return error(404, "invitationNotFound")
        return Reply(200, """{"familyMemberName":"${invitation.firstName.orEmpty()}","email":"${invitation.email}"}""")
    }

    // {password, token, code}: the invitation code names the invitee's email; the account is made and joins the family.
    private fun signUpInvited(call: Call): Reply {
        val body = JsonParser.parseString(call.body).asJsonObject
        val code = body.text("code").orEmpty()
        val invitation = FamilyHubRole.invitation(code, null) ?: return error(404, "invitationNotFound")
        if (invitation.email in accounts) return error(409, "userAlreadyExists")
        val account = Account(invitation.firstName, invitation.email, null, body.text("password").orEmpty())
        accounts[invitation.email] = account
        val member = FamilyHubRole.join(code, account) ?: return error(404, "invitationNotFound")
        val token = "signed-${++issued}"
        signedTokens[token] = account
        return Reply(200, """{"familyMemberName":"${member.firstName.orEmpty()}","signedToken":"$token","url":"$FAMILY_HUB_URL"}""")
    }

    private fun keyOf(body: JsonObject) = body.text("email") ?: body.text("phoneNumber")

    private fun mailCode(call: Call): Reply {
        val key = keyOf(JsonParser.parseString(call.body).asJsonObject)?.takeIf { it in accounts } ?: return error(404, "userNotFound")
        codes[key] = "${200000 + ++issued}"
        return Reply(200, "{}")
    }

    // The code must be the last one mailed to the account; a verified recovery code answers a recovery token.
    private fun checkCode(call: Call, code: String, answer: String?): Reply {
        val key = keyOf(JsonParser.parseString(call.body).asJsonObject)?.takeIf { it in accounts } ?: return error(404, "userNotFound")
        if (codes[key] != code) return error(400, "invalidToken")
        return Reply(200, answer ?: """{"token":"recovery-${++issued}"}""")
    }

    // A signed token still known is exchanged for a new one.
    private fun refresh(call: Call): Reply {
        val body = JsonParser.parseString(call.body).asJsonObject
        val account = signedTokens[body.text("refreshToken").orEmpty()] ?: return error(401, "invalidToken")
        val token = "signed-${++issued}"
        signedTokens[token] = account
        return Reply(200, """{"token":"$token"}""")
    }

    /** An account made by another role (a provisioned device's login, which the family hub makes with the device). */
    @Synchronized
    fun addAccount(username: String, account: Account) { accounts[username] = account }

    /** A new signed token for this account (the family hub hands one to a paired device). */
    @Synchronized
    fun issue(account: Account): String = "signed-${++issued}".also { signedTokens[it] = account }

    private fun session(account: Account): Reply {
        val token = issue(account)
        return Reply(200, """{"signedToken":"$token","url":"$FAMILY_HUB_URL"}""")
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    fun error(code: Int, description: String) = Reply(code, """{"error":{"code":$code,"description":"$description"}}""")
}
