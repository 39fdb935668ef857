// Stand-in for the Moto billing servers (billing auth and subscription server) that the billing client reaches at
// auth/inventory/staging/sandbox.service.example: sign-in with a Lenovo ID token gives a billing token, the product
// inventory lists this role's own plans, the subscription list holds only what was bought here (nothing: Google Play
// Billing, the one way to buy, is unavailable on this machine, so every user stays free). Not part of the product.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

object SubscriptionRole : Role {
    private val gson = Gson()

    /** The plans the subscription server offers: its own data, listed as inventory items (prices are Google Play's). */
    class Plan(
        val id: String, val googlePlayId: String, val name: String, val basePlanId: String,
        val subscriptionFrequency: String
    )

    val plans = listOf(
        Plan("spaces_premium_monthly", "spaces_premium", "Spaces Premium monthly", "monthly", "P1M"),
        Plan("spaces_premium_annual", "spaces_premium", "Spaces Premium annual", "annual", "P1Y"),
    )

    private class User(val id: Long, val federatedToken: String) {
        val subscriptions = mutableListOf<JsonObject>()
    }

    private val usersByFederatedToken = mutableMapOf<String, User>()
    private val usersByBillingToken = mutableMapOf<String, User>()

    @Synchronized
    override fun handle(call: Call): Reply {
        val path = call.path
        return when {
            call.method == "POST" && path.contains("/auth-server/sign/in/") -> signIn(call)
            call.method == "GET" && path.endsWith("/subscription-server/internal/product") ->
                authorised(call) { products(call) }
            call.method == "GET" && path.endsWith("/subscription-server/motopay/subscription") ->
                authorised(call) { user -> Reply(200, gson.toJson(user.subscriptions)) }
            else -> error(404, "notFound")
        }
    }

    private fun signIn(call: Call): Reply {
        val federatedToken = call.headers["federatedtoken"]
        if (federatedToken.isNullOrBlank()) return error(401, "missingFederatedToken")
        val request = runCatching { gson.fromJson(call.body, JsonObject::class.java) }.getOrNull()
            ?: return error(400, "invalidBody")
        if (request.get("federatedProvider")?.asString != "LENOVO") return error(400, "unsupportedFederatedProvider")
        val user = usersByFederatedToken.getOrPut(federatedToken) { User(usersByFederatedToken.size + 1L, federatedToken) }
        val billingToken = UUID.randomUUID().toString()
        usersByBillingToken[billingToken] = user
        return Reply(200, gson.toJson(mapOf("billingToken" to billingToken, "userId" to user.id)))
    }

    private fun products(call: Call): Reply {
        val query = call.query.orEmpty().split('&').mapNotNull {
            it.split('=', limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to java.net.URLDecoder.decode(kv[1], "UTF-8") }
        }.toMap()
        val page = query["page"]?.toIntOrNull() ?: 1
        val pageSize = query["pageSize"]?.toIntOrNull() ?: 50
        if (page < 1 || pageSize < 1) return error(400, "invalidPage")
        val items = plans.drop((page - 1) * pageSize).take(pageSize).map { plan ->
            mapOf(
                "item" to mapOf(
                    "id" to plan.id, "productType" to "plan", "name" to plan.name, "externalName" to plan.name,
                    "description" to plan.name, "googlePlayId" to plan.googlePlayId,
                    "packageName" to query["packageName"], "subscriptionFrequency" to plan.subscriptionFrequency,
                    "basePlanId" to plan.basePlanId
                )
            )
        }
        return Reply(200, gson.toJson(mapOf("list" to items)))
    }

    private fun authorised(call: Call, answer: (User) -> Reply): Reply {
        val token = call.headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val user = token?.let { usersByBillingToken[it] } ?: return error(401, "invalidBillingToken")
        return answer(user)
    }

    private fun error(code: Int, description: String) =
        Reply(code, gson.toJson(mapOf("error" to mapOf("code" to code, "description" to description))))
}
