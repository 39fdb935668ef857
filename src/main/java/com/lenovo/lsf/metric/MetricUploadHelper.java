/*
 * Wraps the MetricsApi singleton: setting it up with a MetricConfig, tearing it down, refreshing
 * its token and logging metrics by name alone or with a value. Each SDK call first fetches
 * MetricsApi.getInstance() and is skipped when that returns null, and only uploadLogout reports
 * that case, through its callback. uploadData hands batches to MetricsDataUploadTask, which calls
 * back into updateMetricToken and the two upload methods. A private SharedPreferences file,
 * metric_cache, stores long values by key through setLongValue and getLongValue.
 */
package com.lenovo.lsf.metric;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;

import y8.MetricResult;
import y8.MetricsApi;
import c9.MetricCallback;
import metricslog.MetricsLog;

import com.motorola.metrics.error.MetricError;
import com.motorola.metrics.models.MetricConfig;
import com.motorola.metrics.models.Token;
import com.motorola.metrics.models.TokenType;

public class MetricUploadHelper {

    private static final String PREFERENCE_NAME_METRIC = "metric_cache";
    // 获取OTP的时间
    public static final String PREFKEY_GET_OTP_TIME = "get_OTP_time";
    public static final String PREFKEY_LOGIN_TIME = "start_login_time";
    // 开始到各三方跳转的时间
    public static final String PREFKEY_THIRD_LOGIN_TIME = "start_third_login_time";

    /**
     * Passed as the version argument of the MetricConfig built in initMetricSdk.
     */
    private static final String sdkVersion = "1.0.22";

    /**
     * 初始化Metric SDK
     *
     * @param context :上下文参数
     */
    public static void initMetricSdk(Context context) {
        MetricConfig metricConfig = new MetricConfig("lenovoId", sdkVersion, "2.0", "app", "android");
        MetricsApi metricsApi = MetricsApi.getInstance();
        // The application context must be an android.app.Application or the cast throws
        // ClassCastException, and nothing is initialised when getInstance returns null.
        if (metricsApi != null) metricsApi.initialise((android.app.Application) context.getApplicationContext(), metricConfig);
    }

    /**
     * 反初始化Metric SDK
     *
     * @param context :上下文参数
     */
    public static void unInitMetricSdk(Context context) {
        MetricsApi metricsApi = MetricsApi.getInstance();
        // 注销缓存的监听，并取消周期上传任务
        if (metricsApi != null) metricsApi.uninitialise(context);
        // The periodic upload work is cancelled by its unique name even when no MetricsApi
        // instance exists, so scheduled uploads stop either way.
        WorkManager.getInstance(context).cancelUniqueWork("periodic_metrics_upload_worker");
        Log.i(MetricsLog.tag(), "MetricsAPI Uninitialised");
    }

    /**
     * 更新LenovoId的token
     *
     * @param tokenValue  ：LenovoId的token
     * @param experedUtcMillis ：token的过期时间
     */
    public static void updateMetricToken(@NonNull final String tokenValue, Long experedUtcMillis) {
        // The token is built before the instance check and is handed on only when getInstance
        // returns an instance; the expiry is a boxed Long and is passed as given.
        Token mToken = new Token(TokenType.LENOVO_ID_TOKEN, tokenValue, experedUtcMillis);
        MetricsApi metricsApi = MetricsApi.getInstance();
        if (metricsApi != null) {
            metricsApi.updateToken(mToken);
        } else {
            MetricError metricError = MetricError.SDK_NOT_INITIALISED;
        }
    }

    /**
     * 单个打点打点上传
     *
     * @param context:上下文
     * @param metricName:MetricItem的name参数，具体参考MetricsConstants类
     */
    public static void uploadMetricItem(Context context, String metricName) {
        MetricsApi metricsApi = MetricsApi.getInstance();
        // Neither callback does anything, so the caller gets no result from this upload.
        if (metricsApi != null) metricsApi.logMetric(context, metricName, new MetricCallback() {
            @Override
            public void onSuccess(@NonNull MetricResult result) {

            }

            @Override
            public void onFailure(@NonNull MetricResult result) {

            }
        });
    }

    /**
     * 单个打点上传
     *
     * @param context       ：上下文
     * @param metricName  :MetricItem的name参数，具体参考MetricsConstants类
     * @param metricValue ：参数的value
     */
    public static void uploadMetricItemAsValue(Context context, String metricName, Object metricValue) {
        MetricsApi metricsApi = MetricsApi.getInstance();
        // Works like uploadMetricItem, but sends the value along with the name.
        if (metricsApi != null) metricsApi.logMetricAsValue(context, metricName, metricValue, new MetricCallback() {
            @Override
            public void onSuccess(@NonNull MetricResult result) {

            }

            @Override
            public void onFailure(@NonNull MetricResult result) {

            }
        });
    }

    /**
     * 数据上传，包含上传token和数据的上传
     *
     * @param context    :上下文
     * @param token      ：metric需要的token
     * @param issueDate  ：token的有效期
     * @param metricItem ：打点的名称和参数value（如果有传入该参数）
     */
    public static void uploadData(Context context, String token, Long issueDate, MetricItem... metricItem) {
        // A new task is created on every call because an AsyncTask instance can run only once; the
        // token update and the uploads then run in its doInBackground, off the calling thread.
        new MetricsDataUploadTask(context, token, issueDate).execute(metricItem);
    }

    /**
     * 用于用户登出时的处理
     *
     * @param context    ：上下文
     * @param token      ：metric需要的token
     * @param issueDate  ：token的有效期
     * @param metricName ：成功登出时，需要打的点，具体参考MetricsConstants类的常量
     * @param callback   ：异步任务完成后的处理
     */
    public static void uploadLogout(Context context, String token, Long issueDate, String metricName, MetricCallback callback) {

        // The token is refreshed first so the logout metric is logged after it. If no instance
        // exists, this call has no effect and the caller still gets a Failure carrying
        // SDK_NOT_INITIALISED.
        updateMetricToken(token, issueDate);
        MetricsApi metricsApi = MetricsApi.getInstance();
        if (metricsApi != null) {
            metricsApi.logMetric(context, metricName, callback);
        } else {
            // The callback must be non-null here, or this line throws NullPointerException.
            callback.onFailure(new MetricResult.Failure(MetricError.SDK_NOT_INITIALISED));
        }
    }

    public static void setLongValue(Context context, String prefKey, long value) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME_METRIC, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(prefKey, value);
            // commit writes synchronously and its boolean result is ignored. Any exception, for
            // example from a null context, is printed and swallowed, so the caller cannot tell
            // that the write failed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getLongValue(Context context, String prefKey) {
        long result = 0L;
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME_METRIC, Context.MODE_PRIVATE);
            // The method returns 0 when the key is absent, when the key holds a non-long value
            // (the ClassCastException is caught), or on any other exception, so a stored 0 and a
            // missing key look the same.
            if (preferences.contains(prefKey)) {
                result = preferences.getLong(prefKey, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
