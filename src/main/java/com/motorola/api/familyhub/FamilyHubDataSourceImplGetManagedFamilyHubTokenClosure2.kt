/*
 * Builds a partially managed token request from the caller's userId, expiry and deviceId plus the
 * app's package name, then sends it with the Family Hub access token through the pairing service,
 * returning the raw envelope.
 */
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.request.PartiallyManagedTokenRequestBody
import retrofit2.Response as ApiEnvelope

/*
 * Requests a partially managed Family Hub token; returns null when no access token or API is available.
 */
internal class FamilyHubDataSourceImplGetManagedFamilyHubTokenClosure2(
    val expiry: Long,
    val dataSource: FamilyHubDataSourceImpl,
    val userId: String?,
    val deviceId: String?,
) : suspend () -> ApiEnvelope<*>? {

    override suspend fun invoke(): ApiEnvelope<*>? {
        // A missing token or service returns null before any request is sent.
        val accessToken = dataSource.tokenProvider.getFamilyHubToken() ?: return null
        val api = dataSource.serviceProvider.getPairingService() ?: return null
        val packageName = dataSource.productInfo.context.packageName
        val tokenRequestBody = PartiallyManagedTokenRequestBody(userId, expiry, deviceId, packageName)
        return api.requestPartiallyManagedToken(accessToken, tokenRequestBody)
    }
}
