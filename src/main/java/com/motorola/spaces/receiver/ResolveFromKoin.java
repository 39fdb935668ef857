/*
 * Looks up the LockedBootService instance for a given component; LockedBootHandler calls invoke to
 * get the service on locked boot, and each call performs a fresh lookup.
 */
package com.motorola.spaces.receiver;

import boot.LockedBootService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import y9.q_2;

public final class ResolveFromKoin extends Lambda implements Function0 {
    public final org.koin.core.component.KoinComponent koinComponent;

    public ResolveFromKoin(org.koin.core.component.KoinComponent component) {
        super(0);
        this.koinComponent = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        org.koin.core.component.KoinComponent component = this.koinComponent;
        // Prefer the component's own scope when it has one.
        return (component instanceof nb.b_2 ? ((nb.b_2) component).a() : component.getKoin().a.d).a(q_2.a(LockedBootService.class), null, null);
    }
}
