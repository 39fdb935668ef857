package com.lenovo.lsf.lenovoid.net;

public class BindAccountInfo {
	private String bindName;
	private String status;
	/**
	 * @return the bindName
	 */
	public String getBindName() {
		return bindName;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param bindName the bindName to set
	 */
	public void setBindName(String bindName) {
		this.bindName = bindName;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String toString () {
		StringBuffer sb = new StringBuffer ();
		sb.append("bindName = ").append(getBindName()).append(" , bindStatus = ").append(getStatus());
		return sb.toString();
	}
}
