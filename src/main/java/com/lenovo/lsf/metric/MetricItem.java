/*
 * Holds one metric as a map with its name under "metricName" and, optionally, a value under
 * "metricValue", the keys MetricsDataUploadTask reads back.
 */
package com.lenovo.lsf.metric;

import java.util.HashMap;

public class MetricItem {

    private HashMap<String, Object> itemMap;

    public MetricItem(String name) {
        itemMap = new HashMap<>();
        itemMap.put("metricName", name);
    }

    public MetricItem(String name, Object value) {
        itemMap = new HashMap<>();
        itemMap.put("metricName", name);
        // A null value is still stored, but MetricsDataUploadTask treats it like no value and uses
        // the name-only upload.
        itemMap.put("metricValue", value);
    }

    public HashMap getMetricItem() {
        return itemMap;
    }
}
