package com.motorola.billingclient.api.implementation.repository;

import O2.b_2;

public enum RelevantId {
    @b_2("OFFER_ID")
    OFFER_ID,
    @b_2("BASE_PLAN_ID")
    BASE_PLAN_ID
}
