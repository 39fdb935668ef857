/*
 * Fetches one page of the product inventory for the app's package using a billing token and turns
 * it into a MotoInventoryResult. invoke first reads the repository's purchases keyed by product
 * id, then runs the inventory call synchronously and converts each item with a known product type
 * into a Product, passing in the purchase found for its id. The result code is the HTTP status,
 * and products stay empty on any failure.
 */
package com.motorola.billingclient.api.implementation.repository

import android.os.Build
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import com.motorola.billingclient.api.implementation.model.MotoInventoryResult
import com.motorola.billingclient.api.implementation.remote.BillingTokenResponse
import kotlinx.coroutines.CoroutineScope

internal class BillingClientRepositoryGetAllProductDetailsClosure2(
    private val repository: BillingClientRepository,
    billingTokenResponse: BillingTokenResponse?,
    private val billingToken: String,
    private val page: Long?,
    private val pageSize: Long?
) : suspend (CoroutineScope) -> MotoInventoryResult {
    override suspend fun invoke(scope: CoroutineScope): MotoInventoryResult {
        repository.logger.d("BillingClientRepository", "Getting inventory with billing token")
        val purchasesByProductId = repository.getPurchasesByProductId()
        val inventoryApi = repository.getInventoryApi(billingToken)
        // A missing page or page size defaults to 1 or 50, so a call with both null asks for the
        // first 50 products.
        val inventoryCall =
            inventoryApi.getProductList(
                repository.androidVersion,
                Build.VERSION.RELEASE,
                page ?: 1L,
                pageSize ?: 50L,
                repository.packageName,
                "google"
            )
        val request = runCatching { BillingClientRepository.gson.toJson(inventoryCall.request()) }.getOrNull() // purely for logging
        val result = runCatching {
            repository.logger.d("BillingClientRepository", "Get inventory request $request")
            // execute() blocks the current thread; any exception it throws is logged and turns
            // result into null instead of escaping invoke.
            inventoryCall.execute()
        }.onFailure { error ->
            repository.logger.e("BillingClientRepository", "Getting inventory with request $request failed: ", error)
        }.getOrNull()
        val products: List<QueryProductDetailsParams.Product>
        val message = if (result?.isSuccessful == true) {
            val inventoryResponse = result.body()
            // Items whose product type matches neither string in ProductType become null and are
            // dropped by filterNotNull; a null body or list gives an empty product list.
            products = inventoryResponse?.list?.map { product ->
                ProductType(product.item.productType)?.let { productType ->
                    val item = product.item
                    // Purchases are matched by the Google Play id when present, otherwise by the
                    // item's own id.
                    val googlePlayId = item.googlePlayId ?: item.id
                    val subscriptionVerification = purchasesByProductId[googlePlayId]
                    product.item.toProduct(productType, subscriptionVerification)
                }
            }.orEmpty().filterNotNull()
            val responseBodyString = BillingClientRepository.gson.toJson(inventoryResponse)
            "Inventory response body: $responseBodyString"
        } else {
            products = emptyList()
            val responseString = result?.errorBody()?.let { responseBody ->
                val responseString = runCatching { responseBody.string() }.onFailure {
                    repository.logger.e("BillingClientRepository", "Could not parse error body to string: $scope", it)
                }.getOrNull()
                responseString
            }
            "Inventory request $request gave response error: $responseString"
        }
        repository.logger.d("BillingClientRepository", message)
        // When execute threw, there is no response, so the code falls back to 6.
        return MotoInventoryResult(
            MotoBillingResult(
                result?.code() ?: 6,
                message
            ),
            products
        )
    }
}
