package com.motorola.billingclient.api.implementation.model.remote

import O2.b_2
import java.io.Serializable

data class ProductResponse(
    @b_2("item")
    val item: ItemResponse
) : Serializable
