/*
 * Looks up the LockedBootService instance for a given component; LockedBootHandler calls invoke to
 * get the service on locked boot, and each call performs a fresh lookup.
 */
package com.motorola.spaces.receiver;

import boot.LockedBootService;

import x9.a_2;

import y9.j_2;
import y9.q_2;

public final class ResolveFromKoin extends j_2 implements a_2 {
    public final nb.a_2 koinComponent;

    public ResolveFromKoin(nb.a_2 component) {
        super(0);
        this.koinComponent = component;
    }

    @Override // x9.a_2
    public final Object invoke() {
        nb.a_2 component = this.koinComponent;
        // Prefer the component's own scope when it has one.
        return (component instanceof nb.b_2 ? ((nb.b_2) component).a() : component.getKoin().a.d).a(q_2.a(LockedBootService.class), null, null);
    }
}
