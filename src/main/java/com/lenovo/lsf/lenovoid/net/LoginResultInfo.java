/*
 * Holds the fields of a login outcome: a public error flag and seven strings, including the user
 * ID, name, ticket data and ttl. The class has no logic; callers fill it through the setters and
 * read it back.
 */
package com.lenovo.lsf.lenovoid.net;

public class LoginResultInfo {
	/**
	 * Public and without an accessor, unlike the other fields; it is false until a caller sets it.
	 */
	public boolean errFlag;
	
	private String userId;
	private String username;
	private String tgtData;
	private String resultData;
	private String screenName;
	private String profileUrl;
	/**
	 * Kept as a raw string; nothing here parses it or checks that it is numeric.
	 */
	private String ttl;
	
	public String getProfileUrl() {
		return profileUrl;
	}
	public String getResultData() {
		return resultData;
	}
	public String getScreenName() {
		return screenName;
	}
	public String getTgtData() {
		return tgtData;
	}
	public String getTtl() {
		return ttl;
	}
	public String getUserId() {
		return userId;
	}
	public String getUsername() {
		return username;
	}
	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}
	public void setResultData(String resultData) {
		this.resultData = resultData;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public void setTgtData(String tgtData) {
		this.tgtData = tgtData;
	}
	public void setTtl(String ttl) {
		this.ttl = ttl;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
