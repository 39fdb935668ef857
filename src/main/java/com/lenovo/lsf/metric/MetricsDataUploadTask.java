/*
 * Runs a batch upload as an AsyncTask. In the background it first pushes the token to the SDK,
 * then logs each MetricItem, using the value upload or the name-only upload depending on whether
 * the item carries a value. The context, token and expiry are fixed when the task is constructed.
 */
package com.lenovo.lsf.metric;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;

public class MetricsDataUploadTask extends AsyncTask<MetricItem, Void, Void> {
    private String token;
    private Long issueDate;
    private Context mContext;

    public MetricsDataUploadTask(Context context, String tokenValue, Long expiredUtcMillis) {
        mContext = context;
        token = tokenValue;
        issueDate = expiredUtcMillis;
    }

    @Override
    public Void doInBackground(MetricItem... metricItem) {
        // Nothing runs, not even the token update, when the token is null or empty or no items are
        // passed; for example, execute() with zero items returns at once.
        if (!TextUtils.isEmpty(token) && metricItem != null && metricItem.length >= 1) {
            MetricUploadHelper.updateMetricToken(token, issueDate);
            for (MetricItem item : metricItem) {
                HashMap map = item.getMetricItem();
                if (map != null && !map.isEmpty()) {
                    // A null value, including one set through MetricItem's two-argument
                    // constructor, takes the name-only path. String.valueOf turns a missing name
                    // into the text "null".
                    if (map.get("metricValue") != null) {
                        MetricUploadHelper.uploadMetricItemAsValue(mContext, String.valueOf(map.get("metricName")), map.get("metricValue"));
                    } else {
                        MetricUploadHelper.uploadMetricItem(mContext, String.valueOf(map.get("metricName")));

                    }
                }
            }
        }
        return null;
    }
}
