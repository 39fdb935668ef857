/*
 * Callbacks for an MFA list query: start, then the fetched list.
 */
package com.lenovo.lsf.lenovoid.task;

import com.lenovo.lsf.lenovoid.net.MFAList;

public interface OnMfaListListener {

    void start();

    void result(MFAList mfaList);

}
