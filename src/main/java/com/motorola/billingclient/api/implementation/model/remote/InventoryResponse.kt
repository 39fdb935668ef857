/*
 * Holds the product entries that Gson maps from the JSON "list" array.
 */
package com.motorola.billingclient.api.implementation.model.remote

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class InventoryResponse(
    @b_2("list")
    val list: List<ProductResponse>
) : Serializable
