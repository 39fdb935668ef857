/*
 * Holds the short metric name strings that callers pass as metricName to MetricUploadHelper and
 * MetricItem; each one is sent unchanged, so changing a constant changes the reported name.
 */
package com.lenovo.lsf.metric;

public class MetricsConstants {
    public static final String SIGN_UP_USE_SERVICE = "suca";
    public static final String CONFIRM_OTP_TIME = "sucoe";
    public static final String DELETE_ACCOUNT_COUNT = "uada";
    public static final String CHANGE_AVATAR_COUNT = "nucav";
    public static final String SIGNED_OUT_COUNT = "usou";
    public static final String APP_SIGNED_IN_COUNT = "ntsiia";
    public static final String FORGET_PASSWORD_COUNT = "ufpf";
    public static final String APP_SIGNED_UP_COUNT = "ntsuia";
    public static final String SIGN_IN_USE_TIME = "suen";
}
