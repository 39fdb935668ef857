/*
 * Gathers static helpers for an account client. They check which account apps are installed and at
 * what version, which decides the account type and the features offered. They also cover RSA
 * encryption and hashing for a signed sign-on URL, masking and length limits for text fields, and
 * saving, loading, downloading, encoding and downsampling portrait images. The only mutable shared
 * state is the country name and area code pair, read and written through static accessors.
 * getInfoUrl is the longest path: it chains a server lookup, encodeSecret, device details, hashIt
 * and URL encoding into one query string.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.ServerInfo;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class Utility {
    private final static String TAG = "Utility";

    private Utility() {
    }

    /**
     * Defaults returned by getCountryNameNative and getAreaCodeNative until the matching setter
     * replaces them; being static, a change is seen by every caller in the process.
     */
    private static String dufCountryCode = "中国";
    private static String dufAreaCode = "+86";

    /**
     * Counts the package as present only when it is both found and enabled; a missing package
     * throws NameNotFoundException, which is swallowed so packageInfo stays null and the result is
     * false.
     */
    public static boolean isNewApkInstalled(Context context) {
        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.motorola.account", PackageManager.GET_SIGNATURES);
        } catch (NameNotFoundException e) {
        }
        if (packageInfo != null && packageInfo.applicationInfo.enabled) {
            result = true;
        }
        return result;
    }

    /**
     * Returns 0 when the package is missing or disabled, so callers that compare against a version
     * threshold treat absence and disabling as too old.
     */
    private static int getVersionCode(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.lenovo.lsf", PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                if (!packageInfo.applicationInfo.enabled) {
                    return 0;
                } else {
                    return packageInfo.versionCode;
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getVersionNameNumber(String name) {
        Pattern p = Pattern.compile("\\d+");
        Matcher matcher = p.matcher(name);
        String version = "";
        while (matcher.find()) {
            version += matcher.group();
        }
        return Integer.parseInt(version);

    }

    /**
     * Expects modulus to be a URL-safe Base64 X.509 public key. The content is encrypted in chunks
     * of at most 245 bytes, the PKCS#1 v1.5 limit for a 2048-bit key, and each chunk's 256-byte
     * cipher block is placed in sequence. Any failure is logged and yields an empty string.
     */
    public static String encodeSecret(String modulus, String content) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] modulusReal = Base64.decode(modulus.getBytes("UTF-8"), Base64.URL_SAFE);
            X509EncodedKeySpec publicKey = new X509EncodedKeySpec(modulusReal);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pb = keyFactory.generatePublic(publicKey);
            rsa.init(Cipher.ENCRYPT_MODE, pb, new SecureRandom());
            // Uses the platform default charset, unlike the explicit UTF-8 used for the key.
            byte[] con = content.getBytes();
            int inputLen = con.length;
            int offLen = 0;
            int i = 0;
            byte[] cache;
            // Sizes the output as one 256-byte block per full or partial chunk: for 500 input
            // bytes, 500/245 = 2 full chunks give 512, and the remainder of 10 adds 256, for 768
            // bytes.
            byte[] tempBytes = new byte[inputLen / 245 * 256 + (inputLen % 245 == 0 ? 0 : 256)];
            while (inputLen - offLen > 0) {
                if (inputLen - offLen > 245) {
                    cache = rsa.doFinal(con, offLen, 245);
                } else {
                    cache = rsa.doFinal(con, offLen, inputLen - offLen);
                }
                // Assumes each doFinal output is exactly 256 bytes, so block i lands at offset
                // i*256; offLen then advances by 245 per chunk, so the last pass handles the short
                // tail.
                System.arraycopy(cache, 0, tempBytes, i * 256, cache.length);
                i++;
                offLen = 245 * i;
            }
            return Base64.encodeToString(tempBytes, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Derives a fingerprint from the modulus of the certificate's public key by parsing the key's
     * toString text. It returns the 16-character MD5 slice from MD5, or null when the bytes are
     * not a valid X.509 certificate.
     */
    public static String getPublicKey(byte[] certificate) {
        byte[] cert = certificate;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream in = new ByteArrayInputStream(cert);
            X509Certificate theCert = (X509Certificate) cf.generateCertificate(in);
            String pbKey = theCert.getPublicKey().toString();
            int start;
            String pbToken;
            // Two textual layouts are handled: "modulus: " ending at the next newline, and
            // "modulus=" ending at the next comma. If neither appears after position 0, the whole
            // string is hashed.
            if ((start = pbKey.indexOf("modulus: ")) > 0) {
                start = start + "modulus: ".length();
                pbToken = pbKey.substring(start, pbKey.indexOf("\n", pbKey.indexOf("modulus:")));
            } else if ((start = pbKey.indexOf("modulus=")) > 0) {
                start = start + "modulus=".length();
                pbToken = pbKey.substring(start, pbKey.indexOf(",", pbKey.indexOf("modulus=")));
            } else {
                pbToken = pbKey;
            }
            return MD5(pbToken);
        } catch (CertificateException e) {
            LogUtil.d(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Produces the 32-character lowercase hex MD5 of the UTF-8 text, then keeps only characters 8
     * to 23. The result is 16 hex digits, the middle half of the digest, or null if MD5 or UTF-8
     * is unavailable.
     */
    private static String MD5(String toConvert) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(TAG, e.getMessage());
        }
        if (md == null) return null;
        try {
            md.update(toConvert.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        byte[] hash = md.digest();
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Pads bytes below 0x10 with a leading zero, since Long.toString would print 0x0a as
            // "a"; every byte therefore contributes exactly two characters and the substring
            // offsets stay aligned.
            if ((0xff & hash[i]) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Long.toString(0xff & hash[i], 16));
        }
        String leSongAuthStr = hexString.toString().substring(8, 24);
        return leSongAuthStr;
    }

    public static boolean checkUserName(String username) {
        return true;
    }

    /**
     * Treats any string containing '@' as an e-mail address; null is rejected first so contains
     * cannot throw.
     */
    public static boolean isEmaiName(String userName) {
        if (userName == null)
            return false;
        if (userName.contains("@"))
            return true;

        return false;
    }

    /**
     * An empty or null result counts as failure, as does any result whose first three characters
     * match "USS" ignoring case. Both "uss-0100" and "USS0200" are failures, while a string
     * shorter than three characters that is non-empty is not.
     */
    public static boolean isFailed(String result) {
        if (TextUtils.isEmpty(result)) {
            return true;
        }
        return result.regionMatches(true, 0, "USS", 0, 3);
    }

    public static int getSigninType(String userName) {
        // 2 for e-mail accounts, 1 otherwise
        int type = 1;
        if (isEmaiName(userName))
            type = 2;
        return type;
    }

    /**
     * Reads the sign-in type cached for this user under the "Signintype" key; a missing entry
     * gives 0, and a non-numeric entry makes Integer.valueOf throw NumberFormatException.
     */
    public static int getSigninTypeFromCacche(Context mContext, String userName) {
        int type = 0;
        String typeStr = DataCache.getInstance().getUserData(mContext, "Signintype", userName);
        if (typeStr != null)
            type = Integer.valueOf(typeStr);
        return type;
    }

    private static LenovoSetBean getLenovoSetBean(Context mContext) {
        LenovoSetBean lenovoSetBean = LenovoSetingUtils.loadingData(mContext);
        if (lenovoSetBean == null) {
            lenovoSetBean = LenovoSetBean.getLenovoSetBean();
            lenovoSetBean.businessType = "mtr_sdk";
        }
        return lenovoSetBean;
    }

    /**
     * Maps the four known provider names to fixed codes and returns 0 for any other name; a null
     * name throws NullPointerException on equals.
     */
    public static int getSigninThirdType(String userName) {
        int type = 0;
        if (userName.equals("google"))
            type = 5;
        else if (userName.equals("facebook"))
            type = 6;
        else if (userName.equals("sina"))
            type = 3;
        else if (userName.equals("qqsns"))
            type = 4;

        return type;
    }

    /**
     * True when the newer account app is installed; otherwise the older package must report a
     * version code above the threshold, and getVersionCode's 0 for a missing or disabled package
     * fails it.
     */
    public static boolean supportUki(Context mContext) {
        if (isNewApkInstalled(mContext)) {
            return true;
        } else {
            return getVersionCode(mContext) > 4721900;
        }
    }

    /**
     * Gives 32 lowercase hex characters, because the four hyphens of the standard UUID text are
     * removed.
     */
    public static String makeUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Linear search comparing with the list element's equals, returning the first matching index
     * or -1; a null element in the list throws NullPointerException.
     */
    public static <T> int indeOf(ArrayList<T> list, T item) {
        int indexof = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(item)) {
                indexof = i;
                break;
            }
        }
        return indexof;
    }

    /**
     * Keeps the text before the first "-#", so "xx-#yy" becomes "xx"; a language string without
     * that marker is returned whole.
     */
    public static String correctionLanguageForWebView(Context mContext) {
        String lang = DeviceInfoUtil.getLanguage(mContext);
        return lang.split("-#")[0];
    }

    /**
     * Builds the sign-on URL from the server base plus fixed path, realm, encrypted sign,
     * language, device info and callback. The token is prefixed with the stored user name and "|"
     * before RSA encryption with the configured public key. Its URL-safe Base64 output can go
     * straight into the query string.
     */
    public static String getInfoUrl(Context mContext, String token, String resUrl) {
        String ussUrl = ServerInfo.queryServerUrl(mContext, "uss");
        String resUrl2 = ussUrl + "glbwebauthnv6/v1/client/sso/st?";//v6
        resUrl2 += "selfService=" + "us" + "&";
        resUrl2 += "lenovoid.realm=" + ConfigManager.getInstance().getRealmId();
        token = NormalSingleUserAuth.getUserName(mContext) + "|" + token;
        String pb = ConfigManager.getInstance().getPubKey();
        String encrty = Utility.encodeSecret(pb, token);
        resUrl2 = resUrl2 + "&lenovoid.sign=" + encrty;
        resUrl2 = resUrl2 + "&uiMode=lightMode";
        String deviceId = DeviceInfoUtil.getDeviceId(mContext);
        String brand = DeviceInfoUtil.getDeviceVendor(mContext);
        String model = DeviceInfoUtil.getDeviceModel(mContext);
        String osVersion;
        String os;
        osVersion = DeviceInfoUtil.getOsVersion(mContext);
        os = osVersion;
        String lang = correctionLanguageForWebView(mContext);
        resUrl2 = resUrl2 + "&lenovoid.lang=" + lang;
        // Takes the characters at indexes 0, 2 and 4 of the device id, so the id must be at least
        // five characters long or charAt throws StringIndexOutOfBoundsException; the three
        // characters are then SHA-256 hashed to 64 hex characters.
        String sg = deviceId.charAt(0) + "" + deviceId.charAt(2) + deviceId.charAt(4);
        sg = hashIt(sg);
        String deviceInfo = deviceId + "," + model + "," + os + "," + brand + "," + sg;
        resUrl2 = resUrl2 + "&lenovoid.deviceinfo=" + deviceInfo;
        String cb = resUrl;
        resUrl2 += "&lenovoid.cb=";
        // The exact value "account-page/oversea?params=" gets the shorter style suffix; any other
        // callback path also gets the trailing "motoColor:" key. Both are prefixed with the server
        // base before encoding.
        if ("account-page/oversea?params=".equals(cb)) {
            cb = ServerInfo.queryServerUrl(mContext, "uss") + cb + "uiMode:lightMode,mrStyle:mrUss";
        } else {
            cb = ServerInfo.queryServerUrl(mContext, "uss") + cb + "uiMode:lightMode,mrStyle:mrUss,motoColor:";
        }
        try {
            // Only the callback is percent-encoded, because it is a complete URL nested inside
            // this URL's query.
            resUrl2 += URLEncoder.encode(cb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, e.toString());
        }
        return resUrl2;
    }

    /**
     * Unlike isNewApkInstalled, this only checks that the package is found, not that it is
     * enabled.
     */
    public static boolean isOldPushEngineInstalled(Context mContext) {
        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(EX_PACKAGE_NAME_OLD, PackageManager.GET_ACTIVITIES);
        } catch (NameNotFoundException e) {
        }
        if (packageInfo != null && packageInfo.packageName != null) {
            result = true;
        }
        return result;
    }

    public static boolean supportBind(Context mContext) {
        if (isNewApkInstalled(mContext)) {
            return true;
        } else {
            return getVersionCode(mContext) > 4500000;
        }
    }

    public static boolean supportActive(Context mContext) {
        if (isNewApkInstalled(mContext)) {
            return true;
        } else {
            return getVersionCode(mContext) > 4500000;
        }
    }

    public static boolean isOldApkInstalled(Context context) {
        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.lenovo.lsf", PackageManager.GET_SIGNATURES);
        } catch (NameNotFoundException e) {
        }
        if (packageInfo != null && packageInfo.applicationInfo.enabled) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the older account type only when this process is not the newer account app, the
     * newer app is not installed, and the older app is installed and enabled; every other case
     * gets the newer type.
     */
    public static String getAccountType(Context mContext) {
        if (isCalledByAPK(mContext))
            return "com.motorola.account";
        else {
            if (isNewApkInstalled(mContext)) {
                return "com.motorola.account";
            } else if (isOldApkInstalled(mContext)) {
                return "com.lenovo.lsf.account";
            } else {
                return "com.motorola.account";
            }
        }
    }

    private static final String EX_PACKAGE_NAME = "com.lenovo.leos.pushengine";
    private static final String EX_PACKAGE_NAME_OLD = "com.lenovo.leos.pushsetting";

    /**
     * Compares the running app's own package name, so this is true only when the code runs inside
     * the newer account app.
     */
    public static boolean isCalledByAPK(Context mContext) {
        return "com.motorola.account".equals(mContext.getPackageName());
    }

    public static boolean isPushEngineInstalled(Context mContext) {
        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(EX_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
        } catch (NameNotFoundException e) {
        }
        if (packageInfo != null && packageInfo.packageName != null) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the SHA-256 of the UTF-8 text as 64 lowercase hex characters, or null if hashing
     * fails, for example when the input is null.
     */
    public static String hashIt(String loopStr) {
        try {
            MessageDigest md;
            byte[] digest;
            md = MessageDigest.getInstance("sha256");
            md.update(loopStr.getBytes("UTF-8"));
            digest = md.digest();
            return getFormattedText(digest);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Writes each byte as its high nibble then its low nibble. The masks handle negative bytes:
     * 0xAB is -85 as a byte, -85 >> 4 is -6, and -6 & 0x0f is 10, giving 'a' then 'b'.
     */
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            buf.append(HEX_DIGITS_SMALL_KEY[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS_SMALL_KEY[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

    private static final char[] HEX_DIGITS_SMALL_KEY = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static boolean canSsoLogin(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.motorola.account", PackageManager.GET_SIGNATURES);
            if (packageInfo != null && packageInfo.applicationInfo.enabled) {
                LenovoSetBean lenovoSetBean = LenovoSetingUtils.loadingData(mContext);
                if (lenovoSetBean == null)
                    return getVersionNameNumber(packageInfo.versionName) >= 600000;
                else
                    return lenovoSetBean.is_contact_apk;
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
        }
        return false;
    }

    public static String getAreaCodeNative() {
        return dufAreaCode;
    }

    public static String getCountryNameNative() {
        return dufCountryCode;
    }

    public static void setCountryNameNative(String countryName) {
        Utility.dufCountryCode = countryName;
    }

    public static void setAreaCodeNative(String areaCode) {
        Utility.dufAreaCode = areaCode;
    }


    /**
     * Applies the shared length limit with a fixed maximum of 20 characters.
     */
    public static boolean restrictPasswordInput(EditText editText, CharSequence charS, Editable edit) {
        return restrictEditViewInput(editText, charS, edit, 20);
    }

    /**
     * When the text exceeds maxLength, the overflow is removed from just before the selection end.
     * With max 20, 23 characters and the cursor at 23, padding is 3, so characters 20 to 23 are
     * deleted and the cursor moves to 20. Returns whether the text was changed.
     */
    public static boolean restrictEditViewInput(EditText editText, CharSequence charS, Editable edit,
                                                int maxLength) {
        int selectionL = editText.getSelectionStart();
        int selectionH = editText.getSelectionEnd();
        boolean change = false;
        if (charS.length() > maxLength) {
            int padding = charS.length() - maxLength;
            edit.delete(selectionL - padding, selectionH);
            editText.setText(edit);
            editText.setSelection(selectionH - padding);
            change = true;
        }
        return change;
    }

    /**
     * Masks a phone number or e-mail for display and returns the input unchanged if masking
     * throws.
     */
    public static String transToSafeNum(String number) {
        String safeNumber = number;
        try {
            if (!number.contains("@")) {
                // Masks the middle four digits of the first eleven-digit run: "13812345678"
                // becomes "138****5678".
                safeNumber = number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } else {
                int numberIndex = number.indexOf("@");
                String num[] = number.split("@");
                if (numberIndex <= 4) {
                    safeNumber = num[0].substring(0, 1) + "***@" + num[1];
                } else if (numberIndex >= 7) {
                    safeNumber = num[0].substring(0, 3) + "*****" + num[0].substring(numberIndex - 3, numberIndex) + "@" + num[1];
                } else {
                    safeNumber = num[0].substring(0, 2) + "**" + num[0].substring(numberIndex - 2, numberIndex) + "@" + num[1];
                }
            }
        } catch (Exception ex) {

        }
        return safeNumber;
    }


    /**
     * Stores the portrait at <external files dir>/.lenovo/<userId>.jpg, replacing any existing
     * file. It does nothing if the bitmap, context or external storage is unavailable, and file
     * errors are silently ignored.
     */
    public static void savePortrait(Context mContext, Bitmap bit, String userId) {
        if (bit == null || mContext == null) return;
        File extDir = mContext.getExternalFilesDir(null);
        if (extDir == null) {
            return;
        }
        File file2 = new File(extDir.getPath() + "/.lenovo/");
        File file = new File(extDir.getPath() + "/.lenovo/" + userId + ".jpg");
        FileOutputStream fout = null;
        try {
            if (!file2.exists()) {
                file2.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fout = new FileOutputStream(file);
            // Writes PNG data at full quality even though the name ends in .jpg; getPortrait
            // decodes with BitmapFactory, which detects the format from the content, not the
            // extension.
            bit.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (fout != null)
                    fout.close();
            } catch (IOException e) {
            }

        }
    }

    /**
     * Uses the same path scheme as savePortrait; returns false when external storage is
     * unavailable.
     */
    public static boolean existPortrait(Context mContext, String userId) {
        if (mContext == null) return false;
        String picPath = getPortraitPath(mContext, userId);
        if (TextUtils.isEmpty(picPath)) {
            return false;
        }
        File file = new File(picPath);
        return file.exists();
    }

    /**
     * Returns null when external storage is unavailable; the dot-prefixed directory keeps the
     * images out of media scans.
     */
    public static String getPortraitPath(Context mContext, String userId) {
        File extDir = mContext.getExternalFilesDir(null);
        if (extDir == null) {
            return null;
        }
        return extDir.getPath() + "/.lenovo/" + userId + ".jpg";
    }

    /**
     * Requires external storage to be available, since a null path from getPortraitPath makes the
     * File constructor throw NullPointerException.
     */
    public static void removePortrait(Context mContext, String userId) {
        File file = new File(getPortraitPath(mContext, userId));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null when the context or storage is unavailable, or when the file is missing or
     * cannot be decoded.
     */
    public static Bitmap getPortrait(Context mContext, String userId) {
        if (mContext == null) return null;
        File extDir = mContext.getExternalFilesDir(null);
        if (extDir == null) {
            return null;
        }
        Bitmap bit = BitmapFactory.decodeFile(extDir.getPath() + "/.lenovo/" + userId + ".jpg");
        return bit;
    }

    /**
     * 将获取的URL转换成bitmap
     *
     * @param url url
     * @return Bitmap
     */
    public static Bitmap getImage(String url) {
        // Returns null when the URL cannot be opened or the data is not a decodable image; the
        // stream is closed in every case by the finally block.
        Bitmap bm = null;
        InputStream is = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            if (bm == null) {
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            closeQuietly(is);
        }
        return bm;
    }

    /**
     * Swallows the close failure, since the stream's data has already been consumed or abandoned.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
        }
    }


    /**
     * Encodes as JPEG at quality 100 and Base64 with DEFAULT flags, so the output contains line
     * breaks; a null bitmap returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the full data afterwards.
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Resolves a picked content URI to a file path through the MediaStore DATA column of its first
     * row. It needs a non-null data URI and a cursor with at least one row, otherwise the calls
     * throw.
     */
    public static File contentToFile(Context mContext, Intent data) {
        Uri selectedImage = Uri.parse(data.getData().toString());
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath;
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picturePath = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) cursor.close();
        }
        File file = new File(picturePath);
        return file;
    }

    /**
     * 缩放bitmap
     *
     * @param width    期望宽
     * @param height   期望高
     * @throws FileNotFoundException
     */
    public static Bitmap compressBitmapFromPath(Context mContext, Uri uri, int width, int height) throws FileNotFoundException {
        // First pass reads only the image dimensions (inJustDecodeBounds), so the returned bitmap
        // is null and the stream is discarded.
        InputStream fis = mContext.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(fis, null, options);
        } finally {
            closeQuietly(fis);
        }
        double w = options.outWidth;
        double h = options.outHeight;
        double aspectRatio = (double) width / (double) height;
        int be = 1;
        // If the target is relatively wider than the image, height is the limiting side; otherwise
        // width is. The sample factor doubles until that side fits. For a 4000x3000 image and an
        // 800x800 target, width limits and be goes 1, 2, 4, 8, since 4000/8 = 500 is the first
        // value not above 800.
        boolean widthBigger = (aspectRatio > w / h);
        if (widthBigger) {
            while ((h / be) > height) {
                be *= 2;
            }
        } else {
            while ((w / be) > width) {
                be *= 2;
            }
        }
        options.inSampleSize = be;
        options.inJustDecodeBounds = false;
        // A factor of 1 means the image already fits, so it is decoded at full size without
        // further scaling or enlarging.
        if (1 == be) {
            InputStream is1 = mContext.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(is1, null, options);
            } finally {
                closeQuietly(is1);
            }
        } else {
            // Decodes at half the found factor, so the limiting side stays at or above the target.
            // In the 4000x3000 case, factor 4 yields 1000x750, and scale 800/1000 = 0.8 draws it
            // onto an 800x600 bitmap with anti-aliasing.
            options.inSampleSize = be / 2;
            InputStream is2 = mContext.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(is2, null, options);
            } finally {
                closeQuietly(is2);
            }
            float scale = 0;
            if (widthBigger) {
                scale = 1.0f * height / bitmap.getHeight();
            } else {
                scale = 1.0f * width / bitmap.getWidth();
            }
            Bitmap bitmap_scale = Bitmap.createBitmap((int) (scale * bitmap.getWidth()), (int) (scale * bitmap.getHeight()), bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap_scale);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, matrix, paint);
            bitmap = bitmap_scale;
        }
        return bitmap;
    }
}
