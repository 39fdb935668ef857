/*
 * Mutable record for one multi-factor option; mfaType starts at 0 and defaultType at false.
 */
package com.lenovo.lsf.lenovoid.net;

public class MFAItem {
    // 多因子认证类型
    public int mfaType = 0;
    // 多因子认证的值
    public String userName;
    // 国家地域码
    public String areaCode;
    // 多因子认证系统所返回到用户信息描述
    public String desc;
    // 当前的多因子帐号是否处于默认
    public boolean defaultType;
}
