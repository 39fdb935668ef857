// Key of the subscription metadata of one offer: the offer id, or the base plan id when the offer has none.
package com.motorola.billingclient.api.implementation.repository

data class IdKey(val relevantId: RelevantId, val id: String)
