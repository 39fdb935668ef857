/*
 * A checked exception that carries an error-code string as its message and, optionally, an int
 * code; HttpUtil passes only strings, so getErrCode stays 0 there.
 */
package com.lenovo.lsf.lenovoid.net;

public class HttpUtilException extends Exception {

	private static final long serialVersionUID = 1L;
	private int errCode = 0;

	public HttpUtilException(String detailMessage) {
		super(detailMessage);
	}

	// A constructor that also support source exception
	public HttpUtilException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public HttpUtilException(String detailMessage, int code) {
		super(detailMessage);
		errCode = code;
	}

	public int getErrCode() {
		return errCode;
	}
}
