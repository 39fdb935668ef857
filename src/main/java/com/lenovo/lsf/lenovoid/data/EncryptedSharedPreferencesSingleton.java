/*
 * Lazily builds one process-wide EncryptedSharedPreferences file named security_extras, with an
 * AES256-GCM master key, AES256-SIV key encryption and AES256-GCM value encryption. Double-checked
 * locking on the class keeps concurrent first calls from building it twice.
 */
package com.lenovo.lsf.lenovoid.data;

import android.content.Context;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.lenovo.lsf.lenovoid.utility.LogUtil;

public class EncryptedSharedPreferencesSingleton {
    private static final String TAG = "EncryptedSharedPreferencesSingleton";
    public static final String SECURITY_PREFS_EXTRAS = "security_extras";
    /**
     * Volatile so that a thread skipping the lock sees a fully built instance.
     */
    private static volatile EncryptedSharedPreferences encryptedSharedPreferences;

    // 防止外部实例化
    private EncryptedSharedPreferencesSingleton() {
    }

    /**
     * 获取单例实例（线程安全）
     */
    public static EncryptedSharedPreferences getInstance(Context context) {
        // 双重检查锁定优化：先判空避免不必要的同步
        if (encryptedSharedPreferences == null) {
            synchronized (EncryptedSharedPreferencesSingleton.class) {
                // 再次判空防止多线程重复初始化
                if (encryptedSharedPreferences == null) {
                    try {
                        encryptedSharedPreferences = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(context, SECURITY_PREFS_EXTRAS,
                                new MasterKey.Builder(context)
                                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (Exception e) {
                        // On failure the field stays null, so this call returns null and the next
                        // call tries again.
                        LogUtil.e(TAG,e.getMessage());
                    }
                }
            }
        }
        return encryptedSharedPreferences;
    }
}
