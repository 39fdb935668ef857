// Stand-in for the Lenovo ID account server (host accounts.example): answers the requests com.lenovo.lsf sends
// (code by e-mail, register, TGT by password, two-step code check and TGT after it, ST for a realm, user info,
// profile, reset password, logout) from accounts that earlier requests created. Tickets and errors in the forms the
// library parses (XML or JSON).
package standin

import java.net.URLDecoder
import java.util.UUID

object LenovoIdRole : Role {
    class Account(val userId: String, val email: String, var password: String, var firstName: String = "", var lastName: String = "", var twoStep: Boolean = false)
    /** A password login waiting for its second step: the account and the challenge sent with the password. */
    private class PreLogin(val email: String, val challenge: String?)

    private val accounts = mutableMapOf<String, Account>()
    private val codes = mutableMapOf<String, String>()
    private val tgts = mutableMapOf<String, String>()
    private val sts = mutableMapOf<String, String>()
    private val preMfa = mutableMapOf<String, PreLogin>()
    private val preSts = mutableMapOf<String, PreLogin>()
    private val random = java.security.SecureRandom()

    /** The last verification code "e-mailed" to [email] (the stand-in's outbox). */
    @Synchronized
    fun sentCode(email: String, type: Int): String? = codes["$type:${email.lowercase()}"]

    /** The stored account of [email] (a test turns two-step verification on through its [Account.twoStep]). */
    @Synchronized
    fun account(email: String): Account? = accounts[email.lowercase()]

    /** The id of the account a service ticket was issued to, for the app's server (a federated sign-up or sign-in). */
    @Synchronized
    fun userIdOf(st: String): String? = sts[st]?.let { accounts[it] }?.userId

    @Synchronized
    override fun handle(call: Call): Reply {
        val q = form(call.query) + form(call.body)
        val email = (q["email"] ?: q["userName"] ?: q["msisdn"])?.lowercase()
        return when (call.path.trimEnd('?').replace("//", "/")) {
            "/accounts/1.4/getIsExistBtName" ->
                if (accounts.containsKey(email)) Reply(200, "{}") else jsonError(400, "USS-0103")
            "/web/v2/sendcode" -> sendCode(email, q["type"])
            "/accounts/1.4/regLogin" -> register(email, q)
            "/authen/1.2/tgt/user/get" -> {
                val account = accounts[email]
                if (account == null || account.password != q["password"]) xmlError(400, "USS-0103")
                else if (account.twoStep) preMfaInfo(account, call.headers["challenge"]) else tgt(account)
            }
            "/mfa/1.0/checkMfa" -> checkMfa(com.google.gson.JsonParser.parseString(call.body).asJsonObject)
            "/client/token/v1/get" -> {
                val pre = preSts.remove(q["preTgtCode"]) ?: return xmlError(400, "USS-0124")
                if (pre.challenge != null && pre.challenge != sha256(q["verifier"].orEmpty())) return xmlError(400, "USS-0124")
                tgt(accounts.getValue(pre.email))
            }
            "/authen/1.2/st/getbycredential" -> {
                val account = tgts[q["lpsutgt"]]?.let { accounts[it] } ?: return xmlError(400, "USS-0120")
                val st = "st-" + UUID.randomUUID()
                sts[st] = account.email
                Reply(200, "<IdentityInfo><TicketInfo><Name>lpsust</Name><Value>$st</Value><TTL>86400</TTL></TicketInfo></IdentityInfo>", XML)
            }
            "/authen/1.2/tgt/renew" -> {
                val account = tgts[q["lpsutgt"]]?.let { accounts[it] } ?: return xmlError(400, "USS-0120")
                tgt(account)
            }
            "/accounts/1.4/mpwd" -> {
                val account = accounts[email] ?: return xmlError(400, "USS-0105")
                if (q["verifycode"].isNullOrEmpty() || codes.remove("${q["type"]}:$email") != q["verifycode"]) return xmlError(400, "USS-0140")
                account.password = q["password"].orEmpty()
                tgts.values.removeAll { it == account.email }
                Reply(200, "", XML)
            }
            "/authen/1.2/clientlogout" -> {
                tgts.remove(q["lpsutgt"])
                Reply(200, "", XML)
            }
            "/verifyst/1.2/getuserinfo" -> {
                val account = user(q) ?: return jsonError(400, "USS-0120")
                Reply(200, "{\"IdentityInfo\":{\"AccountID\":\"${account.userId}\",\"Username\":\"${account.email}\",\"verified\":\"1\"}}")
            }
            "/uki/1.0/getukiuserinfohtml" -> {
                val account = user(q) ?: return jsonError(400, "USS-0120")
                Reply(200, "{\"INFO\":{\"USERNAME\":\"${account.email}\",\"SEX\":\"\",\"FIRSTNAME\":\"${account.firstName}\",\"LASTNAME\":\"${account.lastName}\"}}")
            }
            "/userkeyinfo/1.0/set" -> {
                val account = user(q) ?: return jsonError(400, "USS-0120")
                account.firstName = q["firstname"].orEmpty()
                account.lastName = q["lastname"].orEmpty()
                Reply(200, "{}")
            }
            "/uki/1.0/getimageinfo" -> jsonError(400, "USS-0105")
            else -> jsonError(404, "USS-0404")
        }
    }

    private fun sendCode(email: String?, type: String?): Reply {
        if (email == null || !email.contains('@')) return jsonError(400, "USS-0191")
        val exists = accounts.containsKey(email)
        if (type == "1" && exists) return jsonError(400, "USS-0193")
        if ((type == "2" || type == "16") && !exists) return jsonError(400, "USS-0105")
        codes["$type:$email"] = (100000 + random.nextInt(900000)).toString()
        return Reply(200, "{}")
    }

    private fun register(email: String?, q: Map<String, String>): Reply {
        if (email == null) return xmlError(400, "USS-0191")
        if (accounts.containsKey(email)) return xmlError(400, "USS-0193")
        if (q["code"].isNullOrEmpty() || codes.remove("1:$email") != q["code"]) return xmlError(400, "USS-0140")
        val account = Account((10000000 + accounts.size).toString(), email, q["password"].orEmpty())
        accounts[email] = account
        return tgt(account)
    }

    // Password right, second step due: a pre-MFA code for the code check (the code itself is sent by sendcode type 16).
    private fun preMfaInfo(account: Account, challenge: String?): Reply {
        val pre = "premfa-" + UUID.randomUUID()
        preMfa[pre] = PreLogin(account.email, challenge)
        return Reply(200, "<IdentityInfo><PreMFAInfo><Name>preMfaCode</Name><Value>$pre</Value><Username>${account.email}</Username></PreMFAInfo></IdentityInfo>", XML)
    }

    // The e-mailed code for a pre-MFA code: right, a pre-ST code for client/token/v1/get; wrong, USS-0140 (the code stays).
    private fun checkMfa(body: com.google.gson.JsonObject): Reply {
        val preCode = body.get("preMfaCode")?.asString
        val pre = preMfa[preCode]?.takeIf { it.email == body.get("userName")?.asString?.lowercase() } ?: return Reply(400, "{\"Code\":\"USS-0124\"}")
        if (codes["16:${pre.email}"] != body.get("verifyCode")?.asString) return Reply(400, "{\"Code\":\"USS-0140\"}")
        codes.remove("16:${pre.email}")
        preMfa.remove(preCode)
        val preSt = "prest-" + UUID.randomUUID()
        preSts[preSt] = pre
        return Reply(200, "{\"preStCode\":\"$preSt\"}")
    }

    private fun sha256(s: String) = java.security.MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun tgt(account: Account): Reply {
        val tgt = "tgt-" + UUID.randomUUID()
        tgts[tgt] = account.email
        return Reply(
            200,
            "<IdentityInfo><TicketInfo><Name>lpstgt</Name><Value>$tgt</Value><TTL>2592000</TTL>" +
                "<Userid>${account.userId}</Userid><Username>${account.email}</Username></TicketInfo></IdentityInfo>",
            XML
        )
    }

    private fun user(q: Map<String, String>): Account? = sts[q["lpsust"]]?.let { accounts[it] }

    private fun form(s: String?): Map<String, String> =
        s.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun xmlError(status: Int, code: String) = Reply(status, "<Error><Code>$code</Code></Error>", XML)

    private fun jsonError(status: Int, code: String) =
        Reply(status, "{\"Error\":{\"Code\":\"$code\"},\"error\":{\"code\":\"$code\",\"description\":\"$code\"}}")

    private const val XML = "application/xml"
}
