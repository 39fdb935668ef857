/*
 * Gson mapping of one inventory entry whose JSON "item" key holds the item.
 */
package com.motorola.billingclient.api.implementation.model.remote

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class ProductResponse(
    @b_2("item")
    val item: ItemResponse
) : Serializable
