/*
 * Carries a result flag, the st string, its stTTL kept as text and an error code as plain mutable
 * fields with unchecked getters and setters; each field starts null or false.
 */
package com.lenovo.lsf.lenovoid;

public class STInfo {
    
    private boolean stinfo;
    
    private String st;
    
    private String stTTL;
    
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isStinfo() {
        return stinfo;
    }

    public void setStinfo(boolean stinfo) {
        this.stinfo = stinfo;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getStTTL() {
        return stTTL;
    }

    public void setStTTL(String stTTL) {
        this.stTTL = stTTL;
    }
}
