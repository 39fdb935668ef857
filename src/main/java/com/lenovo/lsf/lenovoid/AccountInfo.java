/*
 * Holds one account's details as plain mutable state: verification and binding flags, user name,
 * user id, phone number and an error message. Each field is read and written through its own
 * getter and setter, with no checks.
 */
package com.lenovo.lsf.lenovoid;

public class AccountInfo {
    
    private boolean verified = false;
    
    /**
     * userName and userid start as null, like phonenum and error, while both flags start false.
     */
    private String userName;
    
    private String phonenum = null;
    
    private String userid;

    private String error = null;
    
    private boolean isbinded = false;

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userid;
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public String getErrorMessage() {
        return error;
    }

    public void setErrorMessage(String error) {
        this.error = error;
    }

    public boolean isBinded() {
        return isbinded;
    }

    public void setBinded(boolean binded) {
        this.isbinded = binded;
    }

    public String getPhoneNumber() {
        return phonenum;
    }

    public void setPhoneNumber(String phonenum) {
        this.phonenum =  phonenum;
    }

}
