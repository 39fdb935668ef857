/*
 * Stand-in for the Lenovo "Reaper" analytics SDK's event parameter map, which no registry serves. The Lenovo ID
 * library only creates empty ones to pass along; nothing is recorded.
 */
package com.lenovo.lps.reaper.sdk.api;

public final class ParamMap {
    public ParamMap() {
    }
}
