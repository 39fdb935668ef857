/*
 * Groups a user's MFA options with the default one, an error code and the account name.
 */
package com.lenovo.lsf.lenovoid.net;

import java.util.ArrayList;
import java.util.List;

public class MFAList {
    /**
     * Starts empty rather than null; defaultMfa stays null until assigned.
     */
    public List<MFAItem> mfas = new ArrayList<MFAItem>();
    public MFAItem defaultMfa = null;
    public String errorCode;
    // 帐号名称
    public String accountName;
}
