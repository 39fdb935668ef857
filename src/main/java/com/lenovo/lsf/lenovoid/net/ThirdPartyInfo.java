/*
 * Mutable holder that pairs an app key with a callback URL; both fields stay null until set, and
 * nothing is checked.
 */
package com.lenovo.lsf.lenovoid.net;

public class ThirdPartyInfo{
	
	private String appkey;
	private String callbackurl;

	public String getAppkey() {
		return appkey;
	}

	public String getCallbackurl() {
		return callbackurl;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}

}
