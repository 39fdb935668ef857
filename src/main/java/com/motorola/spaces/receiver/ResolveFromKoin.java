/*
 * Looks up the LockedBootService instance for a given component; LockedBootHandler calls invoke to
 * get the service on locked boot, and each call performs a fresh lookup.
 */
package com.motorola.spaces.receiver;

import boot.LockedBootService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;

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
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LockedBootService.class), null, null);
    }
}
