/*
 * Carries an error string and a list of BindThirdInfo entries.
 */
package com.lenovo.lsf.lenovoid.net;

import java.util.List;

public class BindThirdListResult {
	public String error;
	public List<BindThirdInfo> bindinfos;//绑定帐户列表
}
