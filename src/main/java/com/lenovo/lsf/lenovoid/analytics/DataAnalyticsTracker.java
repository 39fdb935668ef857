/*
 * Holds string constants that name analytics event categories and actions for flows that include
 * sign-in, sign-up, passwords, account names, feedback and getst. Every CATEGORY_ value starts
 * with "lenovoid_". Most ACTION_ values start with "clk_" and the flow name, and suffixes on a
 * base action mark outcomes and timings. The class holds only constants and a private constructor,
 * and the helper methods that take category and action strings have empty bodies, so the shown
 * code sends these values nowhere.
 */
package com.lenovo.lsf.lenovoid.analytics;

public class DataAnalyticsTracker {
	// 功能使用情况
	public static final String CATEGORY_LOGIN = "lenovoid_login";// --登录
	public static final String CATEGORY_SIGNUP = "lenovoid_signup";// 注册
	/**
	 * Unlike the other categories, this value mixes letter case ("changePwd"), so anything
	 * matching it must compare case-sensitively.
	 */
	public static final String CATEGORY_CHANGEPWD = "lenovoid_changePwd"; // 修改密码
																			// changepwd
	public static final String CATEGORY_FINDPWD = "lenovoid_findPwd"; // 找回密码
	/**
	 * The only logout action in this class is ACTION_CLK_LOGOUT.
	 */
	public static final String CATEGORY_LOGOUT = "lenovoid_logout";
	public static final String CATEGORY_BINDNAME = "lenovoid_bindname";// 绑定用户
	public static final String CATEGORY_UPDATENAME = "lenovoid_updatename";// 修改用户名
	/**
	 * ACTION_FEEDBACK below holds the same string, so feedback events have identical category and
	 * action text.
	 */
	public static final String CATEGORY_FEEDBACK = "lenovoid_feedback";
	/**
	 * The value is "lenovoid_st", not "lenovoid_getst"; that second string belongs to
	 * ACTION_GETST_GETST, so the two must not be swapped.
	 */
	public static final String CATEGORY_GETST = "lenovoid_st";

	// login actions
	public static final String ACTION_CLK_LOGIN_N_EMAIL = "clk_login_n_email"; // email
																				// 登录--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_PHONE = "clk_login_n_phone"; // mobile登录
																				// --lenovoid_login
	public static final String ACTION_CLK_LOGIN_FACEBOOK = "clk_login_facebook"; // facebook
																					// 登录--lenovoid_login
	public static final String ACTION_CLK_LOGIN_GOOGLE = "clk_login_google"; // google
																				// 登录--lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY = "clk_login_onekey"; // 一键登录--lenovoid_login
	//上报手动登录成功时对预注册的耗时
	public static final String ACTION_CLK_LOGIN_ONEKEY_PRE_REG_TIME="clk_login_onekey_pre_reg_time";//一键登录预注册耗时--lenovoid_login
	//手动登录上报S_ST耗时
	public static final String ACTION_CLK_LOGIN_ONEKEY_SMS_TIME="clk_login_onekey_sms_time";//一键登录获取验证码之前耗时--lenovoid_login
	/**
	 * The _SUSS and _FAIL timing variants end in "_suss" and "_fail", unlike the "_r_s" and "_r_f"
	 * endings used elsewhere, so matching needs the exact suffix.
	 */
	public static final String ACTION_CLK_LOGIN_ONEKEY_SMS_TIME_SUSS="clk_login_onekey_sms_time_suss";//一键登录获取验证码之前成功耗时--lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY_SMS_TIME_FAIL="clk_login_onekey_sms_time_fail";//一键登录获取验证码之前失败耗时--lenovoid_login
	//获取验证码之后上报S_ST耗时
	public static final String ACTION_CLK_LOGIN_ONEKEY_SMS_REG_TIME_SUSS="clk_login_onekey_sms_reg_time_suss";//一键登录S_ST 成功之后耗时--lenovoid_login
	//上报获取TGT的耗时
	public static final String ACTION_CLK_LOGIN_ONEKEY_TGT_TIME="clk_login_onekey_gettgt_time";//一键登录获取TGT之前耗时--lenovoid_login
	/**
	 * The constant name says TGT_TIME while its value reads "gettgt_time", and the same holds for
	 * its _SUSS and _FAIL variants.
	 */
	public static final String ACTION_CLK_LOGIN_ONEKEY_TGT_TIME_SUSS="clk_login_onekey_gettgt_time_suss";//一键登录获取TGT之前成功耗时--lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY_TGT_TIME_FAIL="clk_login_onekey_gettgt_time_fail";//一键登录获取TGT之前失败耗时--lenovoid_login
	//上报取消手动登录耗时
	public static final String ACTION_CLK_LOGIN_ONEKEY_CANCEL_TIME="clk_login_onekey_cancel_time";//一键登录取消耗时--lenovoid_login
	/**
	 * Base values like this one take suffixes to form related actions: "clk_login_onekey_auto"
	 * plus "_r_f" gives ACTION_CLK_LOGIN_ONEKEY_AUTO_R_F.
	 */
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO = "clk_login_onekey_auto"; // 一键登录自动--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_EMAIL_R_F = "clk_login_n_email_r_f"; // email
																						// 登录失败--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_EMAIL_NO_NET = "clk_login_n_email_no_net"; // email 无网络--lenovoid_login
	
	
	/**
	 * Email and phone login use parallel values that differ only in "n_email" versus "n_phone", as
	 * in "clk_login_n_email_s_time" and "clk_login_n_phone_s_time".
	 */
	public static final String ACTION_CLK_LOGIN_N_EMAIL_S_TIME="clk_login_n_email_s_time";//邮箱登录获取ST耗时--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_EMAIL_S_ST_S_TIME="clk_login_n_email_s_st_s_time";//邮箱登录st成功之后耗时--lenovoid_login
	
	public static final String ACTION_CLK_LOGIN_N_EMAIL_R_S = "clk_login_n_email_r_s"; // email
																						// 登录成功--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_EMAIL_S_ST_R_S="clk_login_n_email_s_st_r_s";//邮箱登录获取st 成功
	public static final String ACTION_CLK_LOGIN_N_EMAIL_S_ST_R_F="clk_login_n_email_s_st_r_f";//邮箱登录获取st 失败
	public static final String ACTION_CLK_LOGIN_N_PHONE_S_TIME="clk_login_n_phone_s_time";//手机号登录获取ST耗时--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_PHONE_S_ST_S_TIME="clk_login_n_phone_s_st_s_time";//手机号登录st成功之后耗时--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_PHONE_R_F = "clk_login_n_phone_r_f"; // mobile
																						// 登录失败--lenovoid_login
	
	public static final String ACTION_CLK_LOGIN_N_PHONE_NO_NET = "clk_login_n_phone_no_net"; // mobile 无网络--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_PHONE_R_S = "clk_login_n_phone_r_s"; // mobile
																						// 登录成功--lenovoid_login
	public static final String ACTION_CLK_LOGIN_N_PHONE_S_ST_R_S="clk_login_n_phone_s_st_r_s";//手机号登录获取st 成功
	public static final String ACTION_CLK_LOGIN_N_PHONE_S_ST_R_F="clk_login_n_phone_s_st_r_f";//手机号登录获取st 失败
	
	public static final String ACTION_CLK_LOGIN_ONEKEY_R_F = "clk_login_onekey_r_f"; // 一键登录失败
																						// --lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY_NO_NET = "clk_login_onekey_no_net"; // 一键登录无网络--lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY_R_S = "clk_login_onekey_r_s"; // 一键登录成功--lenovoid_login
	
	public static final String ACTION_CLK_LOGIN_ONEKEY_CANCEL = "clk_login_onekey_cancel"; //一键登录取消（即在一键登录界面点击NO按钮）--lenovoid_login
	
	
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO_R_F = "clk_login_onekey_auto_r_f"; //自动一键登录失败--lenovoid_login
	/**
	 * The manual and automatic timeout values differ only by the trailing "_auto".
	 */
	public static final String ACTION_CLK_LOGIN_ONEKEY_QUERY_SMS_TIMEOUT = "clk_login_onekey_query_sms_timeout"; //手动一键登录，查询验证码失败--lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY_QUERY_SMS_TIMEOUT_AUTO = "clk_login_onekey_query_sms_timeout_auto"; //自动一键登录，查询验证码失败--lenovoid_login
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO_R_S = "clk_login_onekey_auto_r_s"; //自动一键登录成功--lenovoid_login
	
	public static final String ACTION_CLK_LOGIN_FACEBOOK_R_S = "clk_login_facebook_r_s"; //Facebook登录成功--lenovoid_login
	/**
	 * The value contains "=" ("f_s=no_token"), as does its Google counterpart and no other value
	 * here, which matters to any consumer that splits on that character.
	 */
	public static final String ACTION_CLK_LOGIN_FACEBOOK_F_NO_TOKEN = "clk_login_facebook_f_s=no_token"; //Facebook登录失败--lenovoid_login
	
	public static final String ACTION_CLK_LOGIN_GOOGLE_R_S = "clk_login_google_r_s"; //Google登录成功--lenovoid_login
	public static final String ACTION_CLK_LOGIN_GOOGLE_F_NO_TOKEN = "clk_login_google_f_s=no_token"; //Google登录失败--lenovoid_login

	/**
	 * The NATIVE values put "auto" before "onekey" ("clk_login_auto_onekey_native"), the reverse
	 * of the order in these constant names and in ACTION_CLK_LOGIN_ONEKEY_AUTO.
	 */
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO_NATIVE = "clk_login_auto_onekey_native";
	//success 
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO_NATIVE_R_S = "clk_login_auto_onekey_native_r_s";
	//failed ..	
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO_NATIVE_R_F = "clk_login_auto_onekey_native_r_f";
	public static final String ACTION_CLK_LOGIN_ONEKEY_AUTO_QUERY_SMS_TIMEOUT_NATIVE = "clk_login_auto_onekey_query_sms_timeout_native";
	//Signup actions
	public static final String ACTION_CLK_SIGNUP_MAIL = "clk_signup_mail"; // 注册邮箱账号--lenovoid_signup
	/**
	 * Sign-up values follow the login pattern: a base value for each method, then "_r_s" and
	 * "_no_net" variants.
	 */
	public static final String ACTION_CLK_SIGNUP_MAIL_R_S = "clk_signup_mail_r_s"; // 注册邮箱账号成功--lenovoid_signup
	public static final String ACTION_CLK_SIGNUP_MAIL_NO_NET = "clk_signup_mail_no_net"; // 无网络--lenovoid_signup
	public static final String ACTION_CLK_SIGNUP_PHONE = "clk_signup_phone"; // 注册手机账号--lenovoid_signup
	public static final String ACTION_CLK_SIGNUP_PHONE_R_S = "clk_signup_phone_r_s"; // 注册手机号成功--lenovoid_signup
	public static final String ACTION_CLK_SIGNUP_PHONE_NO_NET = "clk_signup_phone_no_net"; // 无网络--lenovoid_signup

	//JS 快速注册成功
	public static final String ACTION_CLK_SIGNUP_ONEKEY_R_S = "clk_signup_onekey_r_s"; // 注册成功--lenovoid_signup
	//自动JS一键注册
	public static final String ACTION_CLK_SIGNUP_ONEKEY_AUTO_R_S = "clk_signup_onekey_auto_r_s"; // 注册成功--lenovoid_signup
	/**
	 * The value is spelled "onkey", unlike "onekey" in the constant name and in the other sign-up
	 * values, so lookups must use the value as written.
	 */
	public static final String ACTION_CLK_SIGNUP_ONEKEY_NATIVE_R_S = "clk_signup_onkey_native_r_s"; // 注册成功--lenovoid_signup
	//change pwd actions 
	public static final String ACTION_CLK_CHANGE_PWD = "clk_change_pwd";
	/**
	 * Password actions come in triples of a base value, "_no_net" and "_r_s"; find-password also
	 * has a "_phone" triple.
	 */
	public static final String ACTION_CLK_CHANGE_PWD_NO_NET = "clk_change_pwd_no_net";
	public static final String ACTION_CLK_CHANGE_PWD_R_S = "clk_change_pwd_r_s";


	//find pwd actions
	public static final String ACTION_CLK_FIND_PWD = "clk_find_pwd";
	public static final String ACTION_CLK_FIND_PWD_NO_NET = "clk_find_pwd_no_net";	
	public static final String ACTION_CLK_FIND_PWD_R_S = "clk_find_pwd_r_s";


	public static final String ACTION_CLK_FIND_PWD_PHONE = "clk_find_pwd_phone";
	public static final String ACTION_CLK_FIND_PWD_PHONE_NO_NET = "clk_find_pwd_phone_no_net";	
	public static final String ACTION_CLK_FIND_PWD_PHONE_R_S = "clk_find_pwd_phone_r_s";

	//logout actions 
	public static final String ACTION_CLK_LOGOUT = "clk_logout";
	
	//bindname 
    public static final String ACTION_CLK_BIND_NAME_R_S = "clk_bind_name_r_s";
    /**
     * Bind-name has one shared "_r_s" outcome and separate mail and phone values, with no outcome
     * for each method.
     */
    public static final String ACTION_CLK_BIND_NAME_MAIL = "clk_bind_name_mail"; //email
    public static final String ACTION_CLK_BIND_NAME_PHONE = "clk_bind_name_phone";  //mobile
	
	//updatename
    public static final String ACTION_CLK_UPDATE_NAME = "clk_update_name";
    /**
     * Update-name has only a base value and its "_r_s" form.
     */
    public static final String ACTION_CLK_UPDATE_NAME_R_S = "clk_update_name_r_s";
    
    // 其他操作
    public static final String ACTION_FEEDBACK = "lenovoid_feedback";
    //获取ST中关于计算属性插入的计算时间
    public static final String ACTION_GETST_GETST = "lenovoid_getst";
    //LA中计算额外属性时的计算时间
    public static final String ACTION_GETST_PARAMETER="lenovoid_getst_parameter";
    
    /**
     * Unlike the rest, this value has neither the "clk_" nor the "lenovoid_" prefix.
     */
    public static final String ACTION_GETST_PARAMETER_INTERFACE = "getbycredential";
    
    /**
     * Differs from ACTION_GETST_PARAMETER only by the "_from_cache" part of the value.
     */
    public static final String ACTION_GETST_FROM_CACHE_PARAMETER = "lenovoid_getst_from_cache_parameter";

    /**获取ST接口失败次数上报**/
    //同步ST接口失败
    public static final String ACTION_GETST_SSO_SYNC_FAILED = "lenovoid_getst_sso_sync_f";
    //异步ST接口失败
    public static final String ACTION_GETST_SSO_ASYNC_FAILED = "lenovoid_getst_sso_async_f";
    //普通ST接口失败
    public static final String ACTION_GETST_NORMAL_FAILED = "lenovoid_getst_normal_f";

    //getst 失败上报
    public static final String ACTION_GETST_NETWORK_EXCEPTION = "getst_network_exception";
    
    //成功耗时上报
    public static final String ACTION_ONEKEY_SUSS_TIME = "onekey_suss_time";

    /**
     * These two categories are declared after the actions, but like the others they start with
     * "lenovoid_".
     */
    public static final String CATEGORY_GETUSERID = "lenovoid_getuserid";
    public static final String CATEGORY_GETUSERID_ERROR_CODE="lenovoid_getuserid_error_code";
    /**
     * Its name has neither a CATEGORY_ nor an ACTION_ prefix, and its value has no "clk_" or
     * "lenovoid_" prefix either.
     */
    public static final String FAIL_RESULT = "fail_result"; //流程中的失败结果
    /**
     * Private, so no instance is made and the class is used only through its static constants.
     */
    private DataAnalyticsTracker(){
    }
    
}
