package com.motorola.billingclient.api.implementation.model.remote

import O2.b_2
import java.io.Serializable

data class InventoryResponse(
    @b_2("list")
    val list: List<ProductResponse>
) : Serializable
