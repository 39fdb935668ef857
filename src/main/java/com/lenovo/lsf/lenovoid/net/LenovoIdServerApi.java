/*
 * Wraps the account server's HTTP endpoints as static calls: each public method gathers device and
 * locale details from DeviceInfoUtil and realm settings from ConfigManager, packs them with the
 * caller's arguments into a flat name/value array or a JSON body, and sends that through HttpUtil
 * to the base URL ServerInfo gives for the "uss" or "uki" service. Replies come back as string
 * codes (null or a parsed value on success), negative ints, or result objects carrying an error
 * string. Most methods map an HttpUtilException to "USS-C0203" or -203, and a missing device id to
 * "USS-C0201" or -201. State crosses calls through MFAData and DataCache: getTgtData stores a
 * verifier UUID, getCheckCodeMfa stores a pre-TGT code from its reply, and getMFATgtData sends
 * both, so the MFA steps run in that order. Several calls read the ticket cached under "TgtData",
 * and every password argument passes through pwdDoubleMD5 before it is sent.
 */
package com.lenovo.lsf.lenovoid.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.text.TextUtils;

import java.util.Collections;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.lenovo.lsf.lenovoid.utility.LenovoSetingUtils;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.MD5Encoder;
import com.lenovo.lsf.lenovoid.utility.MFAData;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods. Each public method returns only after its HttpUtil call has produced
 * a RequestResult or thrown, so every call waits on the network.
 */
public class LenovoIdServerApi {
    /**
     * Form content type used by most requests. It is wrapped in a new HashMap rather than used as
     * the immutable Collections.singletonMap, so methods such as getTgtData can still put more
     * headers into the map.
     */
    private static final String CONTENTTYPE = "application/x-www-form-urlencoded";
    /**
     * JSON content type, used only by getCheckCodeMfa and queryMFAList, which send a JSON string
     * through HttpUtil.requestWithBody instead of a name/value array.
     */
    private static final String CONTENTTYPE_JSON = "application/json";
    /**
     * Value registerAccount always sends as the "getcode" parameter.
     */
    private static final String GETCODE_LINK = "n";
    /**
     * Same text getType returns for names without an '@'.
     */
    private static final String ACCOUNT_MSISDN = "msisdn";
    /**
     * Same text getType returns for names containing an '@'.
     */
    private static final String ACCOUNT_EMAIL = "email";
    /**
     * Log tag passed to LogUtil by the methods below.
     */
    private static final String TAG = "LenovoIdServerApi";

    /**
     * Private, so the class is reached only through its static methods.
     */
    private LenovoIdServerApi() {
    }

    /**
     * Sends third-party credentials for the given account and returns a status string. simpleLogin
     * switches several things together: the password and name keys (onekpass and name instead of
     * password and thirdpartyname), the endpoint, retrying versus a single request, and the
     * parsers for both success and error replies. On a 200 reply the parser's result is returned,
     * or "USS-C0200" when it gives null. A missing device id returns "USS-C0201" before any
     * request is made, and an HttpUtilException gives "USS-C0203".
     */
    public static String bindingThirdPartyAccount(Context context, String account, String password, String appKey, String accessToken, String refreshToken, String oauthVersion, String thirdPartyName, String thirdDesc, boolean simpleLogin, int regist) {
        String errorCode;
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        // No parameters are built without a device id, so this early return also skips the
        // request.
        if (deviceId == null) {
            return "USS-C0201";
        }
        // The account goes into the URL query under the key getType picks, not into the form body.
        String accountType = getType(account);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        // Flat array of 17 name/value pairs: even indexes hold keys and odd indexes their values.
        // The size must stay even and equal twice the number of pairs filled in, because any slot
        // left unset stays null.
        String[] strArr = new String[34];
        strArr[0] = "lang";
        strArr[1] = lang;
        strArr[2] = "source";
        strArr[3] = source;
        strArr[4] = "deviceidtype";
        strArr[5] = deviceType;
        strArr[6] = "deviceid";
        strArr[7] = deviceId;
        strArr[8] = "devicecategory";
        strArr[9] = deviceCategory;
        strArr[10] = "devicevendor";
        strArr[11] = deviceVendor;
        strArr[12] = "devicefamily";
        strArr[13] = deviceFamily;
        strArr[14] = "devicemodel";
        strArr[15] = deviceModel;
        // The key name depends on simpleLogin, but the value is the pwdDoubleMD5 result either
        // way.
        strArr[16] = simpleLogin ? "onekpass" : "password";
        strArr[17] = pwdDoubleMD5(context, password);
        strArr[18] = "passwordEncryptionType";
        // Every hashed password in this class is sent together with passwordEncryptionType "1".
        strArr[19] = "1";
        strArr[20] = simpleLogin ? "name" : "thirdpartyname";
        strArr[21] = thirdPartyName;
        strArr[22] = "appkey";
        strArr[23] = appKey;
        strArr[24] = "accesstoken";
        strArr[25] = accessToken;
        strArr[26] = "refreshtoken";
        strArr[27] = refreshToken;
        strArr[28] = "oauthversion";
        strArr[29] = oauthVersion;
        strArr[30] = "regist";
        // regist travels as decimal text; for example, 1 becomes "1".
        strArr[31] = String.valueOf(regist);
        strArr[32] = "thirddesc";
        // A null description is sent as an empty string, so the pair still has a value.
        strArr[33] = thirdDesc == null ? "" : thirdDesc;
        String[] params = strArr;
        // Base URL of the "uss" service from ServerInfo; the path built below is relative to it.
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{accountType, account};
        // Both endpoints take the same encoded {type, account} pair after '?'. Only the path
        // differs with simpleLogin.
        String url = simpleLogin ? "authen/1.4/tgt/user/get2?" + HttpUtil.urlencode(com) : "authenthird/1.0/thirdLoginBind?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            // The simple path goes through requestRetryHttp; the binding path makes one
            // HttpUtil.request.
            ret = simpleLogin ? HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs) : HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                errorCode = simpleLogin ? HttpParser.parseTgtData(ret) : HttpParser.parseApi68TgtData(ret);
                // A null from the parser on a 200 reply becomes "USS-C0200", so this method never
                // returns null.
                if (errorCode == null) {
                    errorCode = "USS-C0200";
                }
            } else {
                // Error bodies are read by the parser that matches the endpoint: handleErrorRetStr
                // for the simple path, HttpJsonParser.parseError for binding.
                errorCode = simpleLogin ? HttpUtil.handleErrorRetStr(ret) : HttpJsonParser.parseError(ret);
            }
        } catch (HttpUtilException e) {
            errorCode = "USS-C0203";
            LogUtil.e(TAG, "bindingThirdPartyAccount", e);
        }
        return errorCode;
    }

    /**
     * Fetches an image for token t by GET and decodes it into a Drawable. Returns null on a
     * non-200 reply, a null body, an HttpUtilException, or when Drawable.createFromStream cannot
     * decode the bytes, so callers must handle null.
     */
    public static Drawable captGetImage(Context context, String token) {
        Drawable drawable = null;
        String source = DeviceInfoUtil.getSource(context);
        String language = DeviceInfoUtil.getLanguage(context);
        String t = token;
        String[] params = new String[6];
        params[0] = "source";
        params[1] = source;
        params[2] = "lang";
        params[3] = language;
        params[4] = "t";
        params[5] = t;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "capt/1.2/getimage";
        HttpUtil.RequestResult ret = null;
        try {
            // GET with null headers; the three pairs in params carry source, lang and t.
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.GET, servUrl, url, params, null);
            if (ret.status_code == 200) {
                byte[] bytes = ret.getBytes();
                if (bytes != null) {
                    // The empty source name only labels the drawable; decoding uses the bytes
                    // alone.
                    drawable = Drawable.createFromStream(new ByteArrayInputStream(bytes), "");
                }
            }
            return drawable;
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "captGetImage", e);
            return null;
        }
    }

    /**
     * Posts the user's hashed password together with lpsust and realm to
     * authen/1.2/user/checkLgState. Returns null on 200, handleErrorRetStr's text for any other
     * status, "USS-C0201" when there is no device id, and "USS-C0203" on an HttpUtilException.
     * Callers therefore test for null rather than for a success code.
     */
    public static String checkLogState(Context context, String userName, String password, String realm, String lpsust) {
        String errorCode;
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return "USS-C0201";
        }
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        // Eight name/value pairs; the user name is not among them because it goes into the query.
        String[] params = new String[16];
        params[0] = "deviceid";
        params[1] = deviceId;
        params[2] = "deviceidtype";
        params[3] = deviceType;
        params[4] = "lpsust";
        params[5] = lpsust;
        params[6] = "password";
        params[7] = pwdDoubleMD5(context, password);
        params[8] = "passwordEncryptionType";
        params[9] = "1";
        params[10] = "source";
        params[11] = source;
        params[12] = "lang";
        params[13] = lang;
        params[14] = "realm";
        params[15] = realm;
        String userType = getType(userName);
        String[] com = new String[]{userType, userName};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "authen/1.2/user/checkLgState?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                // Success is signalled by null, unlike the ticket calls, which return "USS-C0200"
                // or parsed data.
                errorCode = null;
            } else {
                errorCode = HttpUtil.handleErrorRetStr(ret);
            }
        } catch (HttpUtilException e) {
            errorCode = "USS-C0203";
            LogUtil.e(TAG, "checkLogState", e);
        }
        return errorCode;
    }

    /**
     * Posts token t and code c for the account to accounts/1.2/passwd/forgot. Returns the int
     * HttpUtil.handleStatusCodeRetInt derives from the reply, or -203 on an HttpUtilException.
     * There is no device id check here, so -201 never comes back.
     */
    public static int forgetPassword(Context context, String account, String token, String code) {
        String userType = getType(account);
        String source = DeviceInfoUtil.getSource(context);
        String language = DeviceInfoUtil.getLanguage(context);
        String t = token;
        String c = code;
        String[] params = new String[8];
        params[0] = "source";
        params[1] = source;
        params[2] = "lang";
        params[3] = language;
        params[4] = "t";
        params[5] = t;
        params[6] = "c";
        params[7] = c;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{userType, account};
        String url = "accounts/1.2/passwd/forgot?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            // Sent once through HttpUtil.request rather than requestRetryHttp, as are the other
            // password-changing calls.
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "forgetPassword", e);
            return -203;
        }
    }

    /**
     * Posts device, OS and realm details with lpsust to client/1.0/package/list and passes a 200
     * reply to HttpJsonParser.allowList. Nothing is returned: non-200 replies are ignored and
     * network failures are only logged. Unlike most calls, it has no device id check, so it sends
     * even when getDeviceId returns null.
     */
    public static void getAllowList(Context context, String lpsust) {
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String osName = "Android";
        // The realm comes from ConfigManager, not from the caller.
        String realm = ConfigManager.getInstance().getRealmId();
        // Fixed type value sent with every allow-list request.
        String type = "moto_row";
        // 13 pairs built inline, so 26 entries, in the same key/value order as the other arrays.
        String[] com = new String[]{"lang", lang, "source", source, "deviceidtype", deviceType, "deviceid", deviceId, "devicecategory", deviceCategory, "devicevendor", deviceVendor, "devicefamily", deviceFamily, "devicemodel", deviceModel, "osversion", osVersion, "osname", osName, "realm", realm, "lpsust", lpsust, "type", type};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "client/1.0/package/list";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, com, hs);
            if (ret.status_code == 200) {
                HttpJsonParser.allowList(ret);
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getTgtData", e);
        }
    }

    /**
     * Looks up app key data for a third-party name. On 200 it returns the ThirdPartyInfo built by
     * HttpParser.parseAppKey. Any other status is logged through handleErrorRetStr and, like an
     * HttpUtilException, yields null.
     */
    public static ThirdPartyInfo getAppKey(Context context, String thirdName) {
        String lang = DeviceInfoUtil.getLanguage(context);
        String[] params = new String[]{"lang", lang, "thirdname", thirdName};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "thirdparty/1.2/user3rd/getappkey";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                ThirdPartyInfo appInfo = HttpParser.parseAppKey(ret);
                return appInfo;
            }
            LogUtil.d(TAG, "getAppKey Error = " + HttpUtil.handleErrorRetStr(ret));
            return null;
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getAppKey", e);
            return null;
        }
    }

    /**
     * Submits the second-factor code. On success it stores the reply's preStCode in MFAData as the
     * pre-TGT code that getMFATgtData later sends. It reads the pre-MFA code from MFAData for both
     * the body and the sign, so it follows a getTgtData call that returned "USS-0x0207". Returns
     * null on success; "USS-C0203" when the body cannot be built, the request fails, or the reply
     * cannot be read; and parseError2's text for other statuses.
     */
    public static String getCheckCodeMfa(Context context, String userid, String code, String areaCode) {
        DeviceInfoUtil.getSource(context);
        String deviceid = DeviceInfoUtil.getDeviceId(context);
        String idtype = DeviceInfoUtil.getDeviceidType(context);
        // sign is Utility.hashIt over userid, pre-MFA code, realm id and realm key joined with no
        // separator, so parts "u", "p", "r", "k" hash the text "uprk". StringBuilder appends a
        // null part as the text "null".
        String sign = Utility.hashIt(new StringBuilder().append(userid).append(MFAData.getInstance().getPreMFACode()).append(ConfigManager.getInstance().getRealmId()).append(ConfigManager.getInstance().getRealmKey()).toString());
        String mfa;
        try {
            JSONObject json = new JSONObject();
            json.put("userName", userid);
            json.put("deviceId", deviceid);
            json.put("deviceId_type", idtype);
            json.put("areaCode", areaCode);
            json.put("verifyCode", code);
            json.put("preMfaCode", MFAData.getInstance().getPreMFACode());
            // authType is 0 when Utility.isEmaiName accepts userid, and 1 otherwise.
            json.put("authType", Utility.isEmaiName(userid) ? 0 : 1);
            json.put("lenovoid_realm", ConfigManager.getInstance().getRealmId());
            json.put("sign", sign);
            mfa = json.toString();
        } catch (Exception e) {
            // Any exception while building the JSON ends the call here, before any request is
            // made.
            return "USS-C0203";
        }
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "mfa/1.0/checkMfa";
        HashMap<String, String> hs = new HashMap<>();
        hs.put("Content-Type", CONTENTTYPE_JSON);
        // The Request-Type header is sent only with this MFA check.
        hs.put("Request-Type", "clientSdk");
        HttpUtil.RequestResult ret = null;
        try {
            // The JSON text is sent as the raw request body through requestWithBody, not as form
            // pairs.
            ret = HttpUtil.requestWithBody(context, HttpUtil.RequestMethod.POST, servUrl, url, mfa, hs);
        } catch (HttpUtilException e) {
            LogUtil.d(TAG, "getCheckCodeMfa", e);
            return "USS-C0203";
        }
        if (ret.status_code == 200) {
            try {
                // An unparsable body and a missing preStCode both throw JSONException, so a 200
                // reply can still return "USS-C0203".
                JSONObject mmJson = new JSONObject(ret.getString());
                MFAData.getInstance().setPreTgtCode(mmJson.getString("preStCode"));
                return null;
            } catch (JSONException e) {
                return "USS-C0203";
            }
        }
        // Non-200 replies are read with parseError2, which the MFA calls share.
        return HttpJsonParser.parseError2(ret);
    }

    /**
     * Returns the settings LenovoSetingUtils.loadingData loads. If that yields null, it returns
     * the bean from LenovoSetBean.getLenovoSetBean() with businessType set to "mtr_sdk" on that
     * returned object.
     */
    private static LenovoSetBean getLenovoSetBean(Context context) {
        LenovoSetBean lenovoSetBean = LenovoSetingUtils.loadingData(context);
        if (lenovoSetBean == null) {
            lenovoSetBean = LenovoSetBean.getLenovoSetBean();
            lenovoSetBean.businessType = "mtr_sdk";
        }
        return lenovoSetBean;
    }

    /**
     * Final MFA step: posts device and OS details with the pre-TGT code and verifier UUID held in
     * MFAData to client/token/v1/get. Both values must already be set by getTgtData and then
     * getCheckCodeMfa. Returns parseTgtData's result, "USS-C0200" when that is null, and
     * handleErrorRetStr's text for other statuses. A missing device id returns "USS-C0201".
     */
    public static String getMFATgtData(Context context, String userName) {
        String errorCode;
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return "USS-C0201";
        }
        getType(userName);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String osName = "Android";
        DeviceInfoUtil.getSubscriberId(context);
        String realm = ConfigManager.getInstance().getRealmId();
        String[] strArr = new String[26];
        strArr[0] = "lang";
        strArr[1] = lang;
        strArr[2] = "source";
        strArr[3] = source;
        strArr[4] = "deviceidtype";
        strArr[5] = deviceType;
        strArr[6] = "deviceid";
        strArr[7] = deviceId;
        strArr[8] = "devicecategory";
        strArr[9] = deviceCategory;
        strArr[10] = "devicevendor";
        strArr[11] = deviceVendor;
        strArr[12] = "devicefamily";
        strArr[13] = deviceFamily;
        strArr[14] = "devicemodel";
        strArr[15] = deviceModel;
        strArr[16] = "osversion";
        strArr[17] = osVersion;
        strArr[18] = "osname";
        strArr[19] = osName;
        strArr[20] = "realm";
        strArr[21] = realm;
        strArr[22] = "preTgtCode";
        strArr[23] = MFAData.getInstance().getPreTgtCode();
        strArr[24] = "verifier";
        // The raw UUID is sent here as verifier, while getTgtData sent only Utility.hashIt of it
        // as the challenge.
        strArr[25] = MFAData.getInstance().getUUID();
        String[] params = strArr;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "client/token/v1/get";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                errorCode = HttpParser.parseTgtData(ret);
                if (errorCode == null) {
                    errorCode = "USS-C0200";
                }
            } else {
                errorCode = HttpUtil.handleErrorRetStr(ret);
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getTgtData", e);
            // Unlike the other ticket calls, a network failure returns the exception's own error
            // code in text form instead of "USS-C0203".
            return String.valueOf(e.getErrCode());
        }
        return errorCode;
    }

    /**
     * Renews the ticket cached in DataCache under "TgtData" for account by posting it to
     * authen/1.2/tgt/renew. With no cached ticket it returns "USS-C0202" without a request. On 200
     * it returns parseNewTgtData's result, or "USS-C0200" when that is null. Other statuses give
     * handleErrorRetStr's text, and network failures give "USS-C0203".
     */
    public static String getNewTgtData(Context context, String account) {
        String errorCode;
        String lpsutgt = DataCache.getInstance().getUserData(context, "TgtData", account);
        if (lpsutgt == null) {
            return "USS-C0202";
        }
        String lpsust2utgtlang = DeviceInfoUtil.getLanguage(context);
        String lpsust2utgtsource = DeviceInfoUtil.getSource(context);
        // The cached ticket is sent as lpsutgt; this call does not read the device id.
        String[] params = new String[]{"source", lpsust2utgtsource, "lang", lpsust2utgtlang, "lpsutgt", lpsutgt};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "authen/1.2/tgt/renew";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                errorCode = HttpParser.parseNewTgtData(ret);
                if (errorCode == null) {
                    errorCode = "USS-C0200";
                }
            } else {
                errorCode = HttpUtil.handleErrorRetStr(ret);
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getNewTgtData", e);
            return "USS-C0203";
        }
        return errorCode;
    }

    /**
     * Fetches portrait info for the token into a PortraitResult and reports errors through
     * setError rather than a null return. A missing device id sets "USS-C0201" and returns at
     * once. A 200 reply is filled in by HttpJsonParser.parsePortrait. An HttpUtilException sets
     * "USS-C0203".
     */
    public static PortraitResult getPortraitUrl(Context context, String realm, String token) {
        PortraitResult result = new PortraitResult();
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            result.setError("USS-C0201");
            return result;
        }
        String devType = DeviceInfoUtil.getDeviceidType(context);
        String[] params = new String[8];
        params[0] = "deviceidtype";
        params[1] = devType;
        params[2] = "deviceid";
        params[3] = deviceId;
        params[4] = "lpsust";
        params[5] = token;
        params[6] = "realm";
        params[7] = realm;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "uki/1.0/getimageinfo";
        HashMap<String, String> headers = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult response = null;
        try {
            response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, headers);
            String ret;
            if (response.status_code == 200) {
                HttpJsonParser.parsePortrait(response, result);
            } else {
                ret = HttpJsonParser.parseError(response);
                // TextUtils.isEmpty covers both null and "", so a non-200 reply always leaves an
                // error: "USS-C0200" when the parser found no text.
                if (TextUtils.isEmpty(ret)) {
                    result.setError("USS-C0200");
                } else {
                    result.setError(ret);
                }
            }
        } catch (HttpUtilException e) {
            result.setError("USS-C0203");
        }
        return result;
    }

    /**
     * Exchanges the ticket lpsutgt, with the package name, package signature and app name, for the
     * value parseSTData extracts from authen/1.2/st/getbycredential. A null lpsutgt returns
     * "USS-C0202" without a request. Non-200 replies return handleErrorRetStr's text. A network
     * failure is logged, reported to AnalyticsDataHelper with the exception message, and returned
     * as "USS-C0203".
     */
    public static String getStCredentialByServer(Context context, String realm, String idType, String lpsutgt, String packageName, String packageSign, String appName) {
        String errorCode;
        if (lpsutgt == null) {
            return "USS-C0202";
        }
        String lpsust2utgtsource = DeviceInfoUtil.getSource(context);
        String lpsust2utgtlang = DeviceInfoUtil.getLanguage(context);
        String[] params = new String[]{"source", lpsust2utgtsource, "lang", lpsust2utgtlang, "lpsutgt", lpsutgt, "realm", realm, "packagename", packageName, "packagesign", packageSign, "appname", appName};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        HttpUtil.RequestResult ret = null;
        try {
            // Sent by GET with no headers, like the other read-only ticket lookups.
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.GET, servUrl, "authen/1.2/st/getbycredential", params, null);
            if (ret.status_code == 200) {
                errorCode = HttpParser.parseSTData(ret);
                // A parse result that Utility.isFailed flags is not passed on; "USS-C0200" is
                // returned in its place.
                if (Utility.isFailed(errorCode)) {
                    return "USS-C0200";
                }
            } else {
                errorCode = HttpUtil.handleErrorRetStr(ret);
            }
        } catch (HttpUtilException e) {
            LogUtil.e("LenovoIdServerApi", "getStCredentialByServer", e);
            AnalyticsDataHelper.trackEvent("lenovoid_st", "getst_network_exception", e.getMessage());
            return "USS-C0203";
        }
        return errorCode;
    }

    /**
     * Logs in with a name and idCode, posting them to authen/1.2/tgt/user/get. idCode is hashed
     * and sent as password. On 200 it returns parseTgtData's result when that is non-null;
     * otherwise a status that tells a plain login from one that needs MFA. Non-200 replies give
     * handleErrorRetStr's text, a missing device id gives "USS-C0201", and a network failure gives
     * "USS-C0203".
     */
    public static String getTgtData(Context context, String idName, String idType, String idCode, boolean isOneKey) {
        String errorCode;
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return "USS-C0201";
        }
        String userType = getType(idName);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String osName = "Android";
        String imsi = DeviceInfoUtil.getSubscriberId(context);
        // idCode is hashed once here, and that value is sent under the password key.
        String idCode2 = pwdDoubleMD5(context, idCode);
        String realm = ConfigManager.getInstance().getRealmId();
        // The account name travels in the body as the final pair, keyed by getType (for example, a
        // name without '@' goes under msisdn), not in the URL query as in checkLogState or
        // regLogin.
        String[] params = isOneKey ? new String[]{"lang", lang, "source", source, "deviceidtype", deviceType, "deviceid", deviceId, "devicecategory", deviceCategory, "devicevendor", deviceVendor, "devicefamily", deviceFamily, "devicemodel", deviceModel, "osversion", osVersion, "osname", osName, "password", idCode2, "imsi", imsi, "passwordEncryptionType", "1", "realm", realm, userType, idName} : new String[]{"lang", lang, "source", source, "deviceidtype", deviceType, "deviceid", deviceId, "devicecategory", deviceCategory, "devicevendor", deviceVendor, "devicefamily", deviceFamily, "devicemodel", deviceModel, "osversion", osVersion, "osname", osName, "password", idCode2, "imsi", imsi, "passwordEncryptionType", "1", "realm", realm, userType, idName};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "authen/1.2/tgt/user/get";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        if (!isOneKey) {
            // the server answers with a challenge tied to this verifier
            hs.put("api-v", "2");
            // Each login that is not one-key makes a fresh UUID and keeps it in MFAData for
            // getMFATgtData. Only its hash goes out in the challenge header.
            String uuid = Utility.makeUUID();
            MFAData.getInstance().setUUID(uuid);
            hs.put("challenge", Utility.hashIt(uuid));
        }
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                errorCode = HttpParser.parseTgtData(ret);
                if (errorCode == null) {
                    // MFAData is checked after parseTgtData has run. If a pre-MFA code is present
                    // at that point, the result is "USS-0x0207" instead of "USS-C0200".
                    if (TextUtils.isEmpty(MFAData.getInstance().getPreMFACode())) {
                        errorCode = "USS-C0200";
                    } else {
                        errorCode = "USS-0x0207";
                    }
                }
            } else {
                errorCode = HttpUtil.handleErrorRetStr(ret);
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getTgtData", e);
            errorCode = "USS-C0203";
        }
        return errorCode;
    }

    /**
     * Picks the key for an account name: any name containing '@' is "email", and anything else is
     * "msisdn". So "a@b" gives "email", "12345" gives "msisdn", and a null name gives "msisdn"
     * without throwing.
     */
    private static String getType(String idName) {
        return (idName == null || !idName.contains("@")) ? "msisdn" : "email";
    }

    /**
     * Reads the profile fields named in items for the token into a UKIResult, using
     * getPortraitUrl's error pattern: "USS-C0201" with no device id, parseUKI on 200, parseError's
     * text or "USS-C0200" on other statuses, and "USS-C0203" on network failure.
     */
    public static UKIResult getUki(Context context, String realm, String token) {
        UKIResult result = new UKIResult();
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            result.setError("USS-C0201");
            return result;
        }
        String devType = DeviceInfoUtil.getDeviceidType(context);
        String[] params = new String[10];
        params[0] = "deviceidtype";
        params[1] = devType;
        params[2] = "deviceid";
        params[3] = deviceId;
        params[4] = "lpsust";
        params[5] = token;
        params[6] = "realm";
        params[7] = realm;
        params[8] = "items";
        // The requested fields form one ';'-separated string that ends with ';'.
        params[9] = "username;sex;nickname;birthday;address;url;firstname;lastname;";
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "uki/1.0/getukiuserinfohtml";
        HashMap<String, String> headers = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult response = null;
        try {
            response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, headers);
            String error;
            if (response.status_code == 200) {
                HttpJsonParser.parseUKI(response, result);
            } else {
                error = HttpJsonParser.parseError(response);
                if (TextUtils.isEmpty(error)) {
                    result.setError("USS-C0200");
                } else {
                    result.setError(error);
                }
            }
        } catch (HttpUtilException e) {
            result.setError("USS-C0203");
        }
        return result;
    }

    /**
     * Reads first and last name for the token from userkeyinfo/1.1/get. The host comes from
     * ServerInfo.queryUKIServerUrl for "uki", not from the "uss" host most calls use. No device id
     * is needed. A 200 reply is filled in by parseUKIFullName; errors follow getUki's pattern.
     */
    public static UKIResult getUkiFullname(Context context, String realm, String token) {
        UKIResult result = new UKIResult();
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String[] params = new String[8];
        params[0] = "lpsust";
        params[1] = token;
        params[2] = "realm";
        params[3] = realm;
        params[4] = "source";
        params[5] = source;
        params[6] = "lang";
        params[7] = lang;
        String servUrl = ServerInfo.queryUKIServerUrl(context, "uki");
        String url = "userkeyinfo/1.1/get";
        HashMap<String, String> headers = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult response = null;
        try {
            response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, headers);
            String error;
            if (response.status_code == 200) {
                HttpJsonParser.parseUKIFullName(response, result);
            } else {
                error = HttpJsonParser.parseError(response);
                if (TextUtils.isEmpty(error)) {
                    result.setError("USS-C0200");
                } else {
                    result.setError(error);
                }
            }
        } catch (HttpUtilException e) {
            result.setError("USS-C0203");
        }
        return result;
    }

    /**
     * Fetches user info with a ticket: token when one is given, otherwise the ticket cached under
     * "TgtData" for name. When neither yields a ticket it returns null rather than a UserInfo, so
     * callers must check for null. Otherwise it returns a UserInfo filled by parseUserInfo on 200,
     * or carrying parseError's text, "USS-C0200" for an empty error, or "USS-C0203" on network
     * failure.
     */
    public static UserInfo getUserInfoByTgt(Context context, String name, String token) {
        UserInfo userinfo = new UserInfo();
        String cache_tgt;
        if (token == null) {
            cache_tgt = DataCache.getInstance().getUserData(context, "TgtData", name);
        } else {
            cache_tgt = token;
        }
        if (cache_tgt == null) {
            userinfo.setError("USS-C0202");
            return null;
        }
        String lpsust2utgtsource = DeviceInfoUtil.getSource(context);
        String lpsust2utgtlang = DeviceInfoUtil.getLanguage(context);
        // The chosen ticket travels as lpsutgt by GET, with no headers.
        String[] params = new String[]{"source", lpsust2utgtsource, "lang", lpsust2utgtlang, "lpsutgt", cache_tgt};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "autheninfo/1.2/getuserinfobytgt";
        HttpUtil.RequestResult response = null;
        try {
            response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.GET, servUrl, url, params, null);
            if (response.status_code == 200) {
                // parseUserInfo's return value replaces userinfo, so the caller gets whatever
                // object the parser hands back.
                userinfo = HttpJsonParser.parseUserInfo(response, userinfo);
            } else {
                String error = HttpJsonParser.parseError(response);
                LogUtil.e(TAG, "getUserInfoByTgt error = " + error);
                if (TextUtils.isEmpty(error)) {
                    userinfo.setError("USS-C0200");
                } else {
                    userinfo.setError(error);
                }
            }
            return userinfo;
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getUserInfoByTgt", e);
            userinfo.setError("USS-C0203");
            return userinfo;
        }
    }

    /**
     * Fetches user info for an lpsust token and a realm by GET from verifyst/1.2/getuserinfo. On
     * 200 the UserInfo is filled by parseUserInfo. Other statuses set parseError's text, or
     * "USS-C0200" when that is empty, and an HttpUtilException sets "USS-C0203".
     */
    public static UserInfo getUserInfoByToken(Context context, String lpsust, String realm) {
        String lang = DeviceInfoUtil.getLanguage(context);
        String url = "verifyst/1.2/getuserinfo";
        String[] params = new String[]{"lang", lang, "realm", realm, "lpsust", lpsust};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", CONTENTTYPE);
        HttpUtil.RequestResult response = null;
        UserInfo userinfo = new UserInfo();
        try {
            response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.GET, servUrl, url, params, null);
            if (response.status_code == 200) {
                userinfo = HttpJsonParser.parseUserInfo(response, userinfo);
            } else {
                String error = HttpJsonParser.parseError(response);
                if (TextUtils.isEmpty(error)) {
                    userinfo.setError("USS-C0200");
                } else {
                    userinfo.setError(error);
                }
            }
            return userinfo;
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getUserInfoByToken", e);
            userinfo.setError("USS-C0203");
            return userinfo;
        }
    }

    /**
     * Asks accounts/1.4/sendVerifyCode to send a code of the given type to the account. Returns
     * handleStatusCodeRetInt's int, or -203 on network failure.
     */
    public static int getVerifyCode(Context context, String account, int type, String areaCode, String lpsutgt) {
        String userType = getType(account);
        String lang = DeviceInfoUtil.getLanguage(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String[] params;
        // Only types 4 and 5 send lpsutgt, giving five pairs. Any other type sends four pairs and
        // ignores the ticket argument.
        if (type == 5 || type == 4) {
            params = new String[]{"type", String.valueOf(type), "lang", lang, "areacode", areaCode, "lpsutgt", lpsutgt, "devicevendor", deviceVendor};
        } else {
            params = new String[]{"type", String.valueOf(type), "lang", lang, "areacode", areaCode, "devicevendor", deviceVendor};
        }
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "accounts/1.4/sendVerifyCode?" + HttpUtil.urlencode(new String[]{userType, account});
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.d(TAG, "getVerifyCode", e);
            return -203;
        }
    }

    /**
     * Calls accounts/1.2/v/gotoverify for account, sending it as verifyobject next to the ticket
     * cached for it under "TgtData". Returns -202 without a request when no ticket is cached, -203
     * on network failure, and otherwise handleStatusCodeRetInt's int.
     */
    public static int getVerifyCodeOrLink(Context context, String account) {
        String cache_tgt = DataCache.getInstance().getUserData(context, "TgtData", account);
        if (cache_tgt == null) {
            return -202;
        }
        String[] params = new String[]{"source", DeviceInfoUtil.getSource(context), "lang", DeviceInfoUtil.getLanguage(context), "lpsutgt", cache_tgt, "verifyobject", account, "devicevendor", DeviceInfoUtil.getDeviceVendor(context)};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "accounts/1.2/v/gotoverify";
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.GET, servUrl, url, params, null);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "getVerifyCodeOrLink", e);
            return -203;
        }
    }

    /**
     * Requests a verification code for name from web/v2/sendcode, sending a sign in the body and
     * an Authorization header. serialKey and code are passed through unchanged. Returns null on
     * 200, HttpJsonParser.parseError's text for other statuses, and "USS-C0203" on network
     * failure.
     */
    public static String getVerifyCodeSafeV2(Context context, String name, int type, String areaCode, String serialKey, String code, String lang) {
        String errorCode;
        String lang2 = DeviceInfoUtil.getLanguage(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String source = DeviceInfoUtil.getSource(context);
        // sign is Utility.hashIt over name, realm id and realm key joined with no separator. This
        // is the getCheckCodeMfa sign without the pre-MFA code.
        String sign = Utility.hashIt(new StringBuilder().append(name).append(ConfigManager.getInstance().getRealmId()).append(ConfigManager.getInstance().getRealmKey()).toString());
        String realm = ConfigManager.getInstance().getRealmId();
        String[] params = new String[26];
        params[0] = "realm";
        params[1] = realm;
        params[2] = "source";
        params[3] = source;
        params[4] = "type";
        params[5] = String.valueOf(type);
        params[6] = "lang";
        params[7] = lang2;
        params[8] = "areacode";
        params[9] = areaCode;
        params[10] = "userName";
        params[11] = name;
        params[12] = "sign";
        params[13] = sign;
        params[14] = "devicecategory";
        params[15] = deviceCategory;
        params[16] = "devicevendor";
        params[17] = deviceVendor;
        params[18] = "devicefamily";
        params[19] = deviceFamily;
        params[20] = "devicemodel";
        params[21] = deviceModel;
        params[22] = "serialKey";
        params[23] = serialKey;
        params[24] = "code";
        params[25] = code;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "web/v2/sendcode?";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        try {
            JSONObject cpJson = new JSONObject();
            cpJson.put("userName", name);
            cpJson.put("areacode", areaCode);
            // Authorization holds Utility.encodeSecret of a JSON text with userName and areacode,
            // using the public key from ConfigManager.
            hs.put("Authorization", Utility.encodeSecret(ConfigManager.getInstance().getPubKey(), cpJson.toString()));
        } catch (JSONException e) {
            // If that JSON cannot be built, the error is only logged and the request still goes
            // out without an Authorization header.
            LogUtil.i(TAG, e.toString());
        }
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                errorCode = null;
            } else {
                errorCode = HttpJsonParser.parseError(ret);
            }
        } catch (HttpUtilException e2) {
            errorCode = "USS-C0203";
            LogUtil.d(TAG, "getVerifyCodeSafeV2", e2);
        }
        return errorCode;
    }

    /**
     * Checks whether an account name is free by asking accounts/1.4/getIsExistBtName, with the
     * account in the query and a sign in the body. Returns true only when parserIntError yields
     * 103. Any other code, and any HttpUtilException, gives false, so a network failure looks the
     * same as a taken name.
     */
    public static boolean isAccountCanUse(Context context, String account) {
        boolean flag = false;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String userType = getType(account);
        String url = "accounts/1.4/getIsExistBtName?" + HttpUtil.urlencode(new String[]{userType, account});
        // sign is MD5Encoder's encode of the account followed directly by a fixed suffix. The
        // account is used as given, with its case kept.
        String[] params = new String[]{"sign", MD5Encoder.instance().encode(account + "lenovo.getIsExistBtName4sdk")};
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            // parserIntError is read whatever the HTTP status is; only its int decides the result.
            int existType = HttpJsonParser.parserIntError(ret);
            LogUtil.e(TAG, "isAccountCanUse===" + existType);
            // 103 means no account with this name exists yet
            if (existType == 103) {
                LogUtil.d(TAG, "isAccountCanUse:can use this account");
                flag = true;
            }
            return flag;
        } catch (HttpUtilException e) {
            LogUtil.d(TAG, "isAccountUsed", e);
            return false;
        }
    }

    /**
     * Sends the same request as isAccountCanUse but returns parserIntError's raw int for the
     * caller to interpret, or -203 on network failure.
     */
    public static int isAccountExist(Context context, String account) {
        String userType = getType(account);
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "accounts/1.4/getIsExistBtName?" + HttpUtil.urlencode(new String[]{userType, account});
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        // The sign here is taken over account.toLowerCase(), so "AbC" is signed as "abc" followed
        // by the suffix. A null account throws before any request is made.
        String[] params = new String[]{"sign", MD5Encoder.instance().encode(account.toLowerCase() + "lenovo.getIsExistBtName4sdk")};
        try {
            HttpUtil.RequestResult ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            int exisit = HttpJsonParser.parserIntError(ret);
            LogUtil.d(TAG, "isAccountExist exist = " + exisit);
            return exisit;
        } catch (HttpUtilException e) {
            LogUtil.d(TAG, "isAccountExist", e);
            return -203;
        }
    }

    /**
     * Posts the ticket cacheTgt to authen/1.2/clientlogout. Returns handleStatusCodeRetInt's int,
     * or -203 on network failure. The ticket comes from the caller, not from DataCache.
     */
    public static int logout(Context context, String URL, String cacheTgt) {
        String lpsust2utgtsource = DeviceInfoUtil.getSource(context);
        String lpsust2utgtlang = DeviceInfoUtil.getLanguage(context);
        String[] params = new String[]{"source", lpsust2utgtsource, "lang", lpsust2utgtlang, "lpsutgt", cacheTgt};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "authen/1.2/clientlogout";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "logout", e);
            return -203;
        }
    }

    /**
     * Sets a new password for account using a verification code of the given type. It posts the
     * hashed password, device details and the realm from ConfigManager to accounts/1.4/mpwd, with
     * the account in the query. Returns -201 with no device id, -203 on network failure, and
     * otherwise handleStatusCodeRetInt's int.
     */
    public static int modifyPassword(Context context, String account, int type, String verifyCode, String newPassFirst, String areaCode) {
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return -201;
        }
        String userType = getType(account);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String newPwd = pwdDoubleMD5(context, newPassFirst);
        String realm = ConfigManager.getInstance().getRealmId();
        String[] params = new String[22];
        params[0] = "type";
        params[1] = String.valueOf(type);
        params[2] = "verifycode";
        params[3] = verifyCode;
        params[4] = "password";
        params[5] = newPwd;
        params[6] = "passwordEncryptionType";
        params[7] = "1";
        params[8] = "deviceidtype";
        params[9] = deviceType;
        params[10] = "deviceid";
        params[11] = deviceId;
        params[12] = "source";
        params[13] = source;
        params[14] = "areacode";
        params[15] = areaCode;
        params[16] = "osVersion";
        params[17] = osVersion;
        params[18] = "lang";
        params[19] = lang;
        params[20] = "realm";
        params[21] = realm;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{userType, account};
        String url = "accounts/1.4/mpwd?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "modifyPassword", e);
            return -203;
        }
    }

    /**
     * Every password in this class passes through here. The value sent is MD5Encoder.getHash of
     * the given text, called with a fixed second argument; the context argument does not affect
     * the result.
     */
    private static String pwdDoubleMD5(Context context, String pass) {
        String string = "salt";
        return MD5Encoder.instance().getHash(pass, string);
    }

    /**
     * Posts the pre-MFA code from MFAData, the realm id and a sign as JSON to
     * mfa/1.0/queryMfaStatus. The MFAList is returned on every path: filled by pasreMFAList on
     * 200, with errorCode set to parseError2's text on other statuses or "USS-C0203" on network
     * failure, and left untouched when the JSON body cannot be built.
     */
    public static MFAList queryMFAList(Context context) {
        MFAList mylist = new MFAList();
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "mfa/1.0/queryMfaStatus";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE_JSON));
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("preMfaCode", MFAData.getInstance().getPreMFACode());
            json.put("lenovoid_realm", ConfigManager.getInstance().getRealmId());
            // The sign hashes the pre-MFA code, realm id and realm key in that order; unlike
            // getCheckCodeMfa's sign, no user name leads it.
            json.put("sign", Utility.hashIt(new StringBuilder().append(MFAData.getInstance().getPreMFACode()).append(ConfigManager.getInstance().getRealmId()).append(ConfigManager.getInstance().getRealmKey()).toString()));
            body = json.toString();
        } catch (JSONException e) {
            return mylist;
        }
        try {
            HttpUtil.RequestResult ret = HttpUtil.requestWithBody(context, HttpUtil.RequestMethod.POST, servUrl, url, body, hs);
            if (ret.status_code == 200) {
                HttpJsonParser.pasreMFAList(ret, mylist);
            } else {
                String exisit = HttpJsonParser.parseError2(ret);
                LogUtil.d(TAG, "queryMFAStatus exist = " + exisit);
                mylist.errorCode = exisit;
            }
            return mylist;
        } catch (HttpUtilException e3) {
            LogUtil.d(TAG, "queryMFAStatus", e3);
            mylist.errorCode = "USS-C0203";
            return mylist;
        }
    }

    /**
     * Posts a code, area code, location, hashed password and device details to
     * accounts/1.4/regLogin, and returns a ticket status as getTgtData does. That is
     * parseTgtData's result, "USS-C0200" when that is null, handleErrorRetStr's text on other
     * statuses, "USS-C0201" with no device id, and "USS-C0203" on network failure.
     */
    public static String regLogin(Context context, String Account, String accessCode, String areaCode, String location, String password) {
        String errorCode;
        String newAccount = Account;
        // For example, "+0012345" becomes "12345". A name that starts with '+' must be at least
        // three characters long, or substring throws.
        if (Account.startsWith("+")) {
            // drop the leading "+" together with the next two characters
            newAccount = Account.substring(3, Account.length());
        }
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return "USS-C0201";
        }
        // The type is decided on the trimmed account, and the trimmed account is what goes into
        // the query.
        String userType = getType(newAccount);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String[] strArr = new String[28];
        strArr[0] = "lang";
        strArr[1] = lang;
        strArr[2] = "code";
        strArr[3] = accessCode;
        strArr[4] = "source";
        strArr[5] = source;
        strArr[6] = "deviceidtype";
        strArr[7] = deviceType;
        strArr[8] = "deviceid";
        strArr[9] = deviceId;
        strArr[10] = "devicecategory";
        strArr[11] = deviceCategory;
        strArr[12] = "devicevendor";
        strArr[13] = deviceVendor;
        strArr[14] = "devicefamily";
        strArr[15] = deviceFamily;
        strArr[16] = "devicemodel";
        strArr[17] = deviceModel;
        strArr[18] = "osversion";
        strArr[19] = osVersion;
        strArr[20] = "areacode";
        strArr[21] = areaCode;
        strArr[22] = "reglocation";
        strArr[23] = location;
        strArr[24] = "password";
        strArr[25] = pwdDoubleMD5(context, password);
        strArr[26] = "passwordEncryptionType";
        strArr[27] = "1";
        String[] params = strArr;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{userType, newAccount};
        String url = "accounts/1.4/regLogin?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                errorCode = HttpParser.parseTgtData(ret);
                if (errorCode == null) {
                    errorCode = "USS-C0200";
                }
            } else {
                errorCode = HttpUtil.handleErrorRetStr(ret);
                LogUtil.d(TAG, "regLogin failed: " + errorCode);
            }
        } catch (HttpUtilException e) {
            LogUtil.d(TAG, "regLogin", e);
            errorCode = "USS-C0203";
        }
        return errorCode;
    }

    /**
     * Posts token t, code c, location, hashed password and device details to
     * accounts/1.2/user/newdevice, with the account in the query. Returns -201 with no device id,
     * -203 on network failure, and otherwise handleStatusCodeRetInt's int.
     */
    public static int registerAccount(Context context, String account, String password, String t, String code, String location) {
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return -201;
        }
        String userType = getType(account);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String getcode = GETCODE_LINK;
        // Fifteen name/value pairs: nine device and locale pairs, then getcode, t, c, reglocation,
        // password and its encryption type.
        String[] params = new String[30];
        params[0] = "lang";
        params[1] = lang;
        params[2] = "source";
        params[3] = source;
        params[4] = "deviceidtype";
        params[5] = deviceType;
        params[6] = "deviceid";
        params[7] = deviceId;
        params[8] = "devicecategory";
        params[9] = deviceCategory;
        params[10] = "devicevendor";
        params[11] = deviceVendor;
        params[12] = "devicefamily";
        params[13] = deviceFamily;
        params[14] = "devicemodel";
        params[15] = deviceModel;
        params[16] = "osversion";
        params[17] = osVersion;
        params[18] = "getcode";
        params[19] = getcode;
        params[20] = "t";
        params[21] = t;
        params[22] = "c";
        params[23] = code;
        params[24] = "reglocation";
        params[25] = location;
        params[26] = "password";
        params[27] = pwdDoubleMD5(context, password);
        params[28] = "passwordEncryptionType";
        params[29] = "1";
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{userType, account};
        String url = "accounts/1.2/user/newdevice?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "registerAccount", e);
            return -203;
        }
    }

    /**
     * Changes a password given the old one. Both old and new passwords are hashed with
     * pwdDoubleMD5 and posted to accounts/1.2/passwd/modify, with UserName's pair in the query. No
     * device id is needed. Returns handleStatusCodeRetInt's int, or -203 on network failure.
     */
    public static int setPasswdInfo(Context context, String pwdOld, String pwdNew, String UserName) {
        String userType = getType(UserName);
        String source = DeviceInfoUtil.getSource(context);
        String lang = DeviceInfoUtil.getLanguage(context);
        String pass = pwdDoubleMD5(context, pwdOld);
        String newpass = pwdDoubleMD5(context, pwdNew);
        String[] params = new String[]{"source", source, "lang", lang, "password", pass, "newpassword", newpass, "passwordEncryptionType", "1"};
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{userType, UserName};
        String url = "accounts/1.2/passwd/modify?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.request(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            return HttpUtil.handleStatusCodeRetInt(ret);
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "setPasswdInfo", e);
            return -203;
        }
    }

    /**
     * Uploads a base64 image as imagedata to uki/1.0/uploadjhtml and reports the outcome in a
     * PortraitResult, using getPortraitUrl's error pattern. An android.net.ParseException raised
     * in the exchange sets "USS-C0200".
     */
    public static PortraitResult setPortrait(Context context, String realm, String lpsust, Long customer_id, String base64) {
        PortraitResult result = new PortraitResult();
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            result.setError("USS-C0201");
            return result;
        }
        String devType = DeviceInfoUtil.getDeviceidType(context);
        try {
            String servUrl = ServerInfo.queryServerUrl(context, "uss");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", CONTENTTYPE);
            String[] params = new String[]{"deviceidtype", devType, "deviceid", deviceId, "lpsust", lpsust, "realm", realm, "imagedata", base64};
            HttpUtil.RequestResult response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, "uki/1.0/uploadjhtml", params, headers);
            if (response.status_code == 200) {
                HttpJsonParser.parsePortrait(response, result);
            } else {
                String error = HttpJsonParser.parseError(response);
                if (TextUtils.isEmpty(error)) {
                    result.setError("USS-C0200");
                } else {
                    result.setError(error);
                }
            }
        } catch (HttpUtilException e) {
            result.setError("USS-C0203");
        } catch (ParseException e2) {
            result.setError("USS-C0200");
        }
        // This line runs after both success and failure, because the try block covers only the
        // request and its parsing. Only a missing device id skips the metric upload.
        MetricUploadHelper.uploadData(context, lpsust, customer_id, new MetricItem("nucav"));
        return result;
    }

    /**
     * Shared by the setUki_ wrappers; sends one profile field as a JSON object in the info
     * parameter. The result starts as "USS-C0200" and keeps that value unless something replaces
     * it. A 200 reply returns the whole response body, a non-200 reply returns parseError's text
     * when it is non-empty, a network failure gives "USS-C0203", and a JSON failure gives
     * "USS-C0206". For example, key "nickname" with value "x" sends info as {"nickname":"x"}.
     */
    private static String setUki(Context context, String realm, String lpsust, String key, String value) {
        String result = "USS-C0200";
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return "USS-C0201";
        }
        String devType = DeviceInfoUtil.getDeviceidType(context);
        try {
            JSONObject json = new JSONObject();
            json.put(key, value);
            String servUrl = ServerInfo.queryServerUrl(context, "uss");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", CONTENTTYPE);
            // info carries the JSON text, so each request changes exactly one field.
            String[] params = new String[]{"deviceidtype", devType, "deviceid", deviceId, "lpsust", lpsust, "realm", realm, "info", json.toString()};
            HttpUtil.RequestResult response = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, "uki/1.0/setukiuserinfohtml", params, headers);
            if (response.status_code == 200) {
                // On success the raw body text becomes the return value, so callers cannot compare
                // it against a fixed success code.
                result = response.getString();
            } else {
                String error = HttpJsonParser.parseError(response);
                if (!TextUtils.isEmpty(error)) {
                    result = error;
                }
            }
        } catch (HttpUtilException e) {
            result = "USS-C0203";
        } catch (ParseException e2) {
            // keeps the current result code
        } catch (JSONException e3) {
            result = "USS-C0206";
        }
        return result;
    }

    /**
     * Posts firstname and lastname for the token to /userkeyinfo/1.0/set on the "uki" host.
     * Returns null on 200 and parseError's text when it is non-empty. An empty error also falls
     * through to "USS-C0203".
     */
    public static String setUkiFullname(Context context, String realm, String lpsust, String firstname, String lastname) {
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String[] com = new String[]{"lpsust", lpsust, "realm", realm, "source", source, "lang", lang, "firstname", firstname, "lastname", lastname};
        String servUrl = ServerInfo.queryServerUrl(context, "uki");
        String url = "/userkeyinfo/1.0/set";
        HashMap<String, String> hashMap = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        try {
            HttpUtil.RequestResult ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, com, hashMap);
            if (ret.status_code == 200) {
                return null;
            }
            String error = HttpJsonParser.parseError(ret);
            if (!TextUtils.isEmpty(error)) {
                return error;
            }
        } catch (HttpUtilException e) {
            // reported through the network error code below
        }
        return "USS-C0203";
    }

    /**
     * Writes the address field through setUki under the key "address".
     */
    public static String setUki_Address(Context context, String realm, String lpsust, String address) {
        return setUki(context, realm, lpsust, "address", address);
    }

    /**
     * The birthday is sent exactly as given; no format is checked here.
     */
    public static String setUki_Birthday(Context context, String realm, String lpsust, String birthday) {
        return setUki(context, realm, lpsust, "birthday", birthday);
    }

    /**
     * The gender value is stored under the key "sex".
     */
    public static String setUki_Gender(Context context, String realm, String lpsust, String gender) {
        return setUki(context, realm, lpsust, "sex", gender);
    }

    /**
     * Writes the nickname field through setUki under the key "nickname".
     */
    public static String setUki_Nickname(Context context, String realm, String lpsust, String nickname) {
        return setUki(context, realm, lpsust, "nickname", nickname);
    }

    /**
     * Logs in with a third-party access token for account. It posts device, OS and SDK details to
     * authenthird/1.0/tgt/getbythird, with the account in the query. The LoginResultInfo's result
     * data carries either the ticket itself or an error code.
     */
    public static LoginResultInfo thirdSsoLogin(Context context, String account, String accessToken, String appKey, String thirdPartyName) {
        LoginResultInfo resultData = new LoginResultInfo();
        // Preset so the early return below already carries the device id error.
        resultData.setResultData("USS-C0201");
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return resultData;
        }
        String userType = getType(account);
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String sdkversion = DeviceInfoUtil.getAppVersion(context);
        String[] strArr = new String[26];
        strArr[0] = "lang";
        strArr[1] = lang;
        strArr[2] = "source";
        strArr[3] = source;
        strArr[4] = "deviceidtype";
        strArr[5] = deviceType;
        strArr[6] = "deviceid";
        strArr[7] = deviceId;
        strArr[8] = "devicecategory";
        strArr[9] = deviceCategory;
        strArr[10] = "devicevendor";
        strArr[11] = deviceVendor;
        strArr[12] = "devicefamily";
        strArr[13] = deviceFamily;
        strArr[14] = "devicemodel";
        strArr[15] = deviceModel;
        strArr[16] = "osversion";
        strArr[17] = osVersion;
        strArr[18] = "sdkversion";
        strArr[19] = sdkversion;
        strArr[20] = "appkey";
        strArr[21] = appKey;
        strArr[22] = "accesstoken";
        strArr[23] = accessToken;
        strArr[24] = "thirdpartyname";
        strArr[25] = thirdPartyName;
        String[] params = strArr;
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String[] com = new String[]{userType, account};
        // The account pair goes into the query, as in bindingThirdPartyAccount's binding path.
        String url = "authenthird/1.0/tgt/getbythird?" + HttpUtil.urlencode(com);
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, params, hs);
            if (ret.status_code == 200) {
                resultData = HttpParser.parseSsoThirdLoginTgtData(ret);
                // Both the ticket and the ttl must be present. If either is null the result
                // becomes "USS-C0200"; otherwise the result data is set to the ticket itself, so
                // success is a ticket string rather than a code.
                if (resultData.getTgtData() == null || resultData.getTtl() == null) {
                    resultData.setResultData("USS-C0200");
                } else {
                    resultData.setResultData(resultData.getTgtData());
                }
            } else {
                resultData = HttpParser.parseSsoThirdLoginFault(ret);
                // A fault result that Utility.isFailed does not flag is replaced by a code built
                // from the status, so status 401 gives "USS-0401" and 500 gives "USS-0500".
                if (!Utility.isFailed(resultData.getResultData())) {
                    resultData.setResultData(new StringBuilder().append("USS-0").append(ret.status_code).toString());
                }
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "thirdSsoLogin", e);
            // If the request itself threw, resultData is still the object created at the start, so
            // only its result data changes here.
            resultData.setResultData("USS-C0203");
        }
        return resultData;
    }

    /**
     * Works like thirdSsoLogin but takes no account. It posts the access token with realm and
     * device details to authenthird/1.0/tgt/getTgtRegBind, with the third-party name as the first
     * pair. A 200 reply is handled the same way. On other statuses an empty fault result also gets
     * "USS-0" plus the status.
     */
    public static LoginResultInfo thirdSsoLoginAndBind(Context context, String accessToken, String appKey, String thirdPartyName) {
        LoginResultInfo resultData = new LoginResultInfo();
        resultData.setResultData("USS-C0201");
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return resultData;
        }
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String sdkversion = DeviceInfoUtil.getAppVersion(context);
        String[] strArr = new String[28];
        strArr[0] = "thirdpartyname";
        strArr[1] = thirdPartyName;
        strArr[2] = "source";
        strArr[3] = source;
        strArr[4] = "deviceidtype";
        strArr[5] = deviceType;
        strArr[6] = "deviceid";
        strArr[7] = deviceId;
        strArr[8] = "devicecategory";
        strArr[9] = deviceCategory;
        strArr[10] = "devicevendor";
        strArr[11] = deviceVendor;
        strArr[12] = "devicefamily";
        strArr[13] = deviceFamily;
        strArr[14] = "devicemodel";
        strArr[15] = deviceModel;
        strArr[16] = "lang";
        strArr[17] = lang;
        strArr[18] = "osversion";
        strArr[19] = osVersion;
        strArr[20] = "sdkversion";
        strArr[21] = sdkversion;
        strArr[22] = "appkey";
        strArr[23] = appKey;
        strArr[24] = "accesstoken";
        strArr[25] = accessToken;
        strArr[26] = "realm";
        strArr[27] = ConfigManager.getInstance().getRealmId();
        // Logs the third-party name at error level before the request is sent.
        LogUtil.e(TAG, new StringBuilder().append("getTgtRegBind thirdpartyname = ").append(thirdPartyName).toString());
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "authenthird/1.0/tgt/getTgtRegBind";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, strArr, hs);
            if (ret.status_code == 200) {
                resultData = HttpParser.parseSsoThirdLoginTgtData(ret);
                if (resultData.getTgtData() == null || resultData.getTtl() == null) {
                    resultData.setResultData("USS-C0200");
                } else {
                    resultData.setResultData(resultData.getTgtData());
                }
            } else {
                resultData = HttpParser.parseSsoThirdLoginFault(ret);
                // Empty fault results and those Utility.isFailed does not flag both become "USS-0"
                // plus the status, so 403 gives "USS-0403". A result that isFailed flags is kept
                // as is.
                if (TextUtils.isEmpty(resultData.getResultData())) {
                    resultData.setResultData(new StringBuilder().append("USS-0").append(ret.status_code).toString());
                } else if (!Utility.isFailed(resultData.getResultData())) {
                    resultData.setResultData(new StringBuilder().append("USS-0").append(ret.status_code).toString());
                }
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "thirdSsoLoginAndBind", e);
            // The network failure is also counted in analytics, under the same event name that
            // getStCredentialByServer uses.
            AnalyticsDataHelper.trackEvent("lenovoid_st", "getst_network_exception", e.getMessage());
            resultData.setResultData("USS-C0203");
        }
        return resultData;
    }

    /**
     * Follows thirdSsoLoginAndBind step for step, but sends an idtoken instead of an accesstoken
     * and uses the 1.1 path of getTgtRegBind. Its result and error codes follow that method.
     */
    public static LoginResultInfo thirdSsoLoginAndBindIdToken(Context context, String idToken, String appKey, String thirdPartyName) {
        LoginResultInfo resultData = new LoginResultInfo();
        resultData.setResultData("USS-C0201");
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if (deviceId == null) {
            return resultData;
        }
        String lang = DeviceInfoUtil.getLanguage(context);
        String source = DeviceInfoUtil.getSource(context);
        String deviceType = DeviceInfoUtil.getDeviceidType(context);
        String deviceCategory = DeviceInfoUtil.getDeviceCategory(context);
        String deviceVendor = DeviceInfoUtil.getDeviceVendor(context);
        String deviceFamily = DeviceInfoUtil.getDeviceFamily(context);
        String deviceModel = DeviceInfoUtil.getDeviceModel(context);
        String osVersion = DeviceInfoUtil.getOsVersion(context);
        String sdkversion = DeviceInfoUtil.getAppVersion(context);
        String[] strArr = new String[28];
        strArr[0] = "thirdpartyname";
        strArr[1] = thirdPartyName;
        strArr[2] = "source";
        strArr[3] = source;
        strArr[4] = "deviceidtype";
        strArr[5] = deviceType;
        strArr[6] = "deviceid";
        strArr[7] = deviceId;
        strArr[8] = "devicecategory";
        strArr[9] = deviceCategory;
        strArr[10] = "devicevendor";
        strArr[11] = deviceVendor;
        strArr[12] = "devicefamily";
        strArr[13] = deviceFamily;
        strArr[14] = "devicemodel";
        strArr[15] = deviceModel;
        strArr[16] = "lang";
        strArr[17] = lang;
        strArr[18] = "osversion";
        strArr[19] = osVersion;
        strArr[20] = "sdkversion";
        strArr[21] = sdkversion;
        strArr[22] = "appkey";
        strArr[23] = appKey;
        strArr[24] = "idtoken";
        strArr[25] = idToken;
        strArr[26] = "realm";
        strArr[27] = ConfigManager.getInstance().getRealmId();
        LogUtil.e(TAG, new StringBuilder().append("thirdSsoLoginAndBindIdToken thirdpartyname = ").append(thirdPartyName).toString());
        String servUrl = ServerInfo.queryServerUrl(context, "uss");
        String url = "authenthird/1.1/tgt/getTgtRegBind";
        HashMap<String, String> hs = new HashMap<>(Collections.singletonMap("Content-Type", CONTENTTYPE));
        HttpUtil.RequestResult ret = null;
        try {
            ret = HttpUtil.requestRetryHttp(context, HttpUtil.RequestMethod.POST, servUrl, url, strArr, hs);
            if (ret.status_code == 200) {
                resultData = HttpParser.parseSsoThirdLoginTgtData(ret);
                // A ticket without a ttl is treated like a missing ticket and reported as
                // "USS-C0200".
                if (resultData.getTgtData() == null || resultData.getTtl() == null) {
                    resultData.setResultData("USS-C0200");
                } else {
                    resultData.setResultData(resultData.getTgtData());
                }
            } else {
                resultData = HttpParser.parseSsoThirdLoginFault(ret);
                if (TextUtils.isEmpty(resultData.getResultData())) {
                    resultData.setResultData(new StringBuilder().append("USS-0").append(ret.status_code).toString());
                } else if (!Utility.isFailed(resultData.getResultData())) {
                    resultData.setResultData(new StringBuilder().append("USS-0").append(ret.status_code).toString());
                }
            }
        } catch (HttpUtilException e) {
            LogUtil.e(TAG, "thirdSsoLoginAndBindIdToken", e);
            // Network failures are counted in analytics under the same event as the other bind
            // call, then reported as "USS-C0203".
            AnalyticsDataHelper.trackEvent("lenovoid_st", "getst_network_exception", e.getMessage());
            resultData.setResultData("USS-C0203");
        }
        return resultData;
    }
}
