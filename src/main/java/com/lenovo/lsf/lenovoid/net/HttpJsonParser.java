/*
 * Reads each RequestResult body as JSON and either copies fields into caller-supplied result
 * objects or extracts an error code string. The portrait, UKI and user-info parsers set the fixed
 * code "USS-C0200" on the object instead of throwing when parsing fails. Error bodies are read
 * either as a nested Error.Code or as a top-level Code, and parserIntError turns a USS-prefixed
 * code into an int. allowList refills the shared AllowList singleton.
 */
package com.lenovo.lsf.lenovoid.net;

import android.net.ParseException;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.net.HttpUtil.RequestResult;
import com.lenovo.lsf.lenovoid.utility.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonParser {
	private static final String TAG = "HttpJsonParser";
	
	/**
	 * Logs the raw body and reads {"Error":{"Code":...}}. Returns null if reading the body or
	 * parsing it fails.
	 */
	public static String parseError(RequestResult rr) {
		try {
			String content = rr.getString();
			LogUtil.d(TAG, "parseError:" + content);
			return parseError(content);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return null;
	}
	
    /**
     * Reads a top-level Code, giving "" when the key is absent. Only unparseable JSON yields the
     * fixed code "USS-C0203".
     */
    private static String parseError2(String s) {
    	try {
		JSONObject jsonobject = new JSONObject(s);
		return jsonobject.optString("Code");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}	
    	return "USS-C0203";
    }
                
    /**
     * Invalid JSON or a missing Error object gives null, while an Error object without Code gives
     * "".
     */
    private static String parseError(String s) {
    	try {
    		JSONObject jsonobject = new JSONObject(s);
    		JSONObject jsonobject2 = jsonobject.getJSONObject("Error");
    		return jsonobject2.optString("Code");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}	
    	return null;
    } 
    
	public static String parseError2(RequestResult rr) {
		try {
			final String content = rr.getString();
			LogUtil.d(TAG, "parseError:" + content);
			return parseError2(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private HttpJsonParser() {
	}

	/**
	 * The list is cleared only after the Data array is found, so a bad body keeps the old entries.
	 * A failure inside the loop leaves the entries added so far, and every exception is ignored.
	 */
	public static void allowList(RequestResult requestResult) {
		try {
			String content = requestResult.getString();
			JSONObject data = new JSONObject(content);
			JSONArray dataset = data.getJSONArray("Data");

			AllowList allowlist = AllowList.getInstance();
			allowlist.clean();

			for (int i = 0; i < dataset.length(); i++) {
				String allow = dataset.getString(i);
				allowlist.allows.add(allow);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * versionkey and uri are both required. The version is set first, so a missing uri leaves the
	 * version set alongside the error.
	 */
	public static void parsePortrait(RequestResult requestResult, PortraitResult result) {
		try {
			String contents = requestResult.getString();
			JSONObject data = new JSONObject(contents);
			JSONObject userInfo = data.getJSONObject("INFO");
			result.setVersion(userInfo.getString("versionkey"));
			result.setUrl(userInfo.getString("uri"));
			return;
		} catch (JSONException e) {
			result.setError("USS-C0200");
			e.printStackTrace();
		} catch (ParseException e) {
			result.setError("USS-C0200");
			e.printStackTrace();
		}
	}

	/**
	 * USERNAME and SEX are required and set first. The other fields are copied only when present,
	 * so an absent field leaves its previous value.
	 */
	public static void parseUKI(RequestResult r, UKIResult result) {
		try {
			String contents = r.getString();
			JSONObject data = new JSONObject(contents);
			JSONObject userInfo = data.getJSONObject("INFO");
			result.setUsername(userInfo.getString("USERNAME"));
			result.setGender(userInfo.getString("SEX"));
			
			if(userInfo.has("NICKNAME")) {
				result.setNickname(userInfo.getString("NICKNAME"));
			}
			
			if(userInfo.has("ADDRESS")) {
				result.setAddress(userInfo.getString("ADDRESS"));
			}
			
			if(userInfo.has("BIRTHDAY")) {
				result.setBirthday(userInfo.getString("BIRTHDAY"));
			}
			
			if(userInfo.has("URL")) {
				result.setUrl(userInfo.getString("URL"));
			}
			
			if(userInfo.has("FIRSTNAME"))
				result.setFirstName(userInfo.getString("FIRSTNAME"));
			
			if(userInfo.has("LASTNAME"))
				result.setLastName(userInfo.getString("LASTNAME"));

		} catch (JSONException e) {

			result.setError("USS-C0200");
			e.printStackTrace();
		} catch (ParseException e) {

			result.setError("USS-C0200");
			e.printStackTrace();
		}
	}
	
	public static void parseUKIFullName(RequestResult r, UKIResult result) {
		try {
			String contents = r.getString();
			JSONObject data = new JSONObject(contents);
			// optString gives "" for missing names, so only an unparseable body sets the error.
			result.setLastName(data.optString("lastName"));
			result.setFirstName(data.optString("firstName"));

		} catch (JSONException e) {

			result.setError("USS-C0200");
			e.printStackTrace();
		} catch (ParseException e) {

			result.setError("USS-C0200");
			e.printStackTrace();
		}
		return;
	}

	/**
	 * AccountID, Username and verified are required. The same userInfo is returned on success and
	 * on failure; fields set before a failure are kept and the error becomes USS-C0200.
	 */
	public static UserInfo parseUserInfo(RequestResult requestResult,
			UserInfo userInfo) {
		try {
			String content = requestResult.getString();

			JSONObject data = new JSONObject(content);
			JSONObject IdentityInfo = data.getJSONObject("IdentityInfo");
			userInfo.setUserId(IdentityInfo.getString("AccountID"));
			userInfo.setUserName(IdentityInfo.getString("Username"));
			if (IdentityInfo.has("DeviceID")) {
				userInfo.setDeviceID(IdentityInfo.getString("DeviceID"));
			}
			
			String isVerify = IdentityInfo.getString("verified");
			// verified must be exactly the string "1" to mark the user verified; "true" or "0"
			// both give false.
			if (isVerify != null && isVerify.equals("1"))
				userInfo.setVerified(true);
			else
				userInfo.setVerified(false);
			
			if (IdentityInfo.has("location")) {
				userInfo.setLocation(IdentityInfo.getString("location"));
			}

			if (IdentityInfo.has("Alias")) {
				JSONArray aliasArray = IdentityInfo.getJSONArray("Alias");
				LogUtil.d(TAG, "HHHHHHHH jsonArray = " + aliasArray);

				// Only the first alias entry is kept, and it needs both AliasName and
				// AliasVerified.
				if (aliasArray != null && aliasArray.length() > 0) {
					LogUtil.d(TAG,"HHHHHHHH jsonArray.length = "+ aliasArray.length());
					JSONObject jsonObj = aliasArray.getJSONObject(0);
					BindAccountInfo bindAccountInfo = new BindAccountInfo();

					bindAccountInfo.setBindName(jsonObj.getString("AliasName"));
					bindAccountInfo.setStatus(jsonObj.getString("AliasVerified"));
					userInfo.setBindAccount(bindAccountInfo);
				}
			}
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		userInfo.setError("USS-C0200");
		return userInfo;
	}
	
	/**
	 * For status 200, returns null on success and appends one entry, typed by array name, for each
	 * element of the two arrays that has a non-empty tid. Elements that are not objects or lack a
	 * tid are skipped. Other statuses return the Error.Code from the body.
	 */
	public static String parserBindThirdInfo(RequestResult returnResult,List<BindThirdInfo> ls) {
		int ret = returnResult.status_code;
		String response = null;
		if(ret == 200) {
			try {
				String contents = returnResult.getString();
				JSONObject data = new JSONObject(contents);

				JSONArray dataArray = data.optJSONArray("qqsns");
				if (dataArray != null) {
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject info = dataArray.optJSONObject(i);
						if (info != null) {
							String tid = info.optString("tid");
							
							if (!TextUtils.isEmpty(tid)) {
								BindThirdInfo bindthirdinfo = new BindThirdInfo();
								bindthirdinfo.setType("qqsns");
								bindthirdinfo.setTid(tid);
								ls.add(bindthirdinfo);
							}
						}
					}
				}
				
				dataArray = data.optJSONArray("sina");
				if (dataArray != null) {
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject info = dataArray.optJSONObject(i);
						if (info != null) {
							String tid = info.optString("tid");
							if (!TextUtils.isEmpty(tid)) {
								BindThirdInfo bindthirdinfo = new BindThirdInfo();
								bindthirdinfo.setType("sina");
								bindthirdinfo.setTid(tid);
								ls.add(bindthirdinfo);
							}
						}
					}
				}
			} catch (ParseException e) {
				response = "USS-C0200";
				e.printStackTrace();
			} catch (JSONException e) {
				response = "USS-C0200";
				e.printStackTrace();
			}
		}else {
			response = parseError(returnResult);
			LogUtil.d(TAG, "parserBindThirdInfo : ret = "+ret+",response = "+response);
		}
		return response;
	}
	
	/**
	 * Status 200 gives 0. Otherwise a code such as "USS-0108" (longer than four characters, USS
	 * prefix) becomes 108 from the text after index 4. Any other code, or null, leaves the HTTP
	 * status as the result.
	 */
	public static int parserIntError(RequestResult returnResult) {
		int ret = returnResult.status_code;
		String response = null;
		
		if (ret != 200) {
			response = parseError(returnResult);
			
			if (response != null && response.length() > 4
					&& response.substring(0, 3).equalsIgnoreCase("USS"))
				ret = Integer.valueOf(response.substring(4));
			
			LogUtil.d(TAG, "parserIntError : ret = "+ret+",response = "+response);
			return ret;
		}
		return 0;
	}
	
	 /**
	  * Items of mfaType 1 or 2 are dropped, and a missing mfaType becomes -1 and is kept. The last
	  * kept item with defaultType true becomes defaultMfa. Any exception stops parsing silently,
	  * keeping the items added so far.
	  */
	 public static void pasreMFAList(RequestResult returnResult, MFAList mfaList)
	  {
	    try {
	      String contents = returnResult.getString();
	      JSONObject objs = new JSONObject(contents);
	      String userName = objs.optString("userName", "");
	      mfaList.accountName = userName;
	      if (objs.has("mfaList")) {
	        JSONArray array = objs.getJSONArray("mfaList");
	        for (int i = 0; i < array.length(); i++) {
	          JSONObject tmp = array.getJSONObject(i);
	          MFAItem item = new MFAItem();
	          item.userName = tmp.optString("userName", "");
	          item.areaCode = tmp.optString("areaCode", "");
	          item.mfaType = tmp.optInt("mfaType", -1);
	          item.desc = tmp.optString("desc", "");
	          item.defaultType = tmp.optBoolean("defaultType", false);

	          if ((item.mfaType != 2) && (item.mfaType != 1)) {
	            if (item.defaultType) {
	              mfaList.defaultMfa = item;
	            }
	            mfaList.mfas.add(item);
	          }
	        }
	      }
	    } catch (Exception e) {
	    }
	  }
}
