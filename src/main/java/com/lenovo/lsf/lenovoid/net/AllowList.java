/*
 * Holds one process-wide, mutable list of allow-list strings; HttpJsonParser.allowList refills it
 * and clean empties it.
 */
package com.lenovo.lsf.lenovoid.net;

import java.util.ArrayList;
import java.util.List;

public class AllowList {
    private static AllowList instance = null;
    public List<String> allows = new ArrayList<>();

    public static synchronized AllowList getInstance () {
        if (instance == null) {
            instance = new AllowList();
        }

        return instance;
    }

    public void clean() {
        allows.clear();
    }
}
