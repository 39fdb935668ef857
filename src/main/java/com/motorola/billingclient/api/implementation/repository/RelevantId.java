/*
 * Two identifier kinds, each serialized by Gson under its own constant name.
 */
package com.motorola.billingclient.api.implementation.repository;

import com.google.gson.annotations.SerializedName;

public enum RelevantId {
    @SerializedName("OFFER_ID")
    OFFER_ID,
    @SerializedName("BASE_PLAN_ID")
    BASE_PLAN_ID
}
